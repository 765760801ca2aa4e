/*
 * Shows the registration terms sentence with two tappable links: one to the privacy policy and one
 * to the terms of service. Each link opens WebViewActivity with a URL and a title taken from
 * string resources. Without a network connection, a toast is shown and nothing opens. The spans go
 * to StringUtil.parseLinkString in list order, privacy first and terms second, together with the
 * common_register_terms_remind text and the normal and pressed link colours.
 */
package cn.belvatix.android.signup.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.util.NetworkUtil;

import com.basic.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册声明 界面
 */

public class RegisterDeclarationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_declaration, container, false);

        TextView linkTv = (TextView) view.findViewById(R.id.link_tv);
        // Register span links
        List<ClickableSpan> listeners = new ArrayList<ClickableSpan>();
        // First span in the list: opens the privacy policy.
        listeners.add(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                onPrivacyStrategyClicked();
            }
        });
        // Second span in the list: opens the terms of service.
        listeners.add(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                onServiceItemClicked();
            }
        });


        StringUtil.parseLinkString(linkTv,
                getString(R.string.common_register_terms_remind), listeners,
                getResources().getColor(R.color.sign_up_link_normal_text_color),
                getResources().getColor(R.color.sign_up_link_press_text_color));
        return view;
    }

    /**
     * 服务条款
     */
    public void onServiceItemClicked() {
        // When offline, shows remind_cannnot_open and returns without starting WebViewActivity.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.remind_cannnot_open), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // TITLE becomes the toolbar text, and SUMMARY becomes the share description in
        // WebViewActivity; here both get the same string.
        intent.putExtra(WebViewActivity.URL, getActivity().getString(R.string.service_item_url));
        intent.putExtra(WebViewActivity.TITLE, getActivity().getString(R.string.service_item));
        intent.putExtra(WebViewActivity.SUMMARY, getActivity().getString(R.string.service_item));
        getActivity().startActivity(intent);
    }

    /**
     * 隐私策略
     */
    public void onPrivacyStrategyClicked() {
        // Follows the same steps as onServiceItemClicked, using privacy_url and privacy_strategy.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.remind_cannnot_open), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL, getActivity().getString(R.string.privacy_url));
        intent.putExtra(WebViewActivity.TITLE, getActivity().getString(R.string.privacy_strategy));
        intent.putExtra(WebViewActivity.SUMMARY, getActivity().getString(R.string.privacy_strategy));
        getActivity().startActivity(intent);
    }

}
