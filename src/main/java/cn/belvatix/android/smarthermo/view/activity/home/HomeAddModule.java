/*
 * Drives a pop-up menu of eight record shortcuts on the home screen. create binds the views,
 * registers this object as their click listener and builds the offset and timing tables, and
 * onClick then opens the menu, dismisses it or picks an entry. Opening fades all eight layouts in
 * and slides each up by its own offset. Closing fades them out and, when an entry was picked,
 * grows its circle before starting RecordActivity on that page. iconEdit's selected state records
 * whether the menu is open, and create must run before any click arrives.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity;

import com.basic.util.CommonUtil;

public class HomeAddModule implements View.OnClickListener {
    private Activity activity;

    private ImageView iconEdit;
    private View editBg;
    private ImageView heightCircle;
    private ImageView tempCircle;
    private ImageView bodystatusCircle;
    private ImageView foodCircle;
    private ImageView pillCircle;
    private ImageView sleepCircle;
    private ImageView pooCircle;
    private ImageView noteCircle;

    private View heightLayout;
    private View tempLayout;
    private View bodystatusLayout;
    private View foodLayout;
    private View pillLayout;
    private View sleepLayout;
    private View pooLayout;
    private View noteLayout;

    private ImageView bodystatus;
    private ImageView food;
    private ImageView pill;
    private ImageView sleep;
    private ImageView temperature;
    private ImageView height;
    private ImageView poo;
    private ImageView note;

    /**
     * icons, circles, offsetY and timeY are parallel: create fills each with eight entries in the
     * same order (height, temp, bodystatus, food, pill, sleep, poo, note), so index i means the
     * same entry in all four.
     */
    private View[] icons;
    private View[] circles;
    /**
     * Target translationY in pixels for each layout; the values are negative, so the layouts move
     * up.
     */
    private float[] offsetY;
    /**
     * Slide duration in milliseconds for each layout, used by showAnimation.
     */
    private int[] timeY;

    public void create(Activity activity) {
        this.activity = activity;
        heightLayout = activity.findViewById(R.id.height_layout);
        tempLayout = activity.findViewById(R.id.temp_layout);
        bodystatusLayout = activity.findViewById(R.id.bodystatus_layout);
        foodLayout = activity.findViewById(R.id.food_layout);
        pillLayout = activity.findViewById(R.id.pill_layout);
        sleepLayout = activity.findViewById(R.id.sleep_layout);
        pooLayout = activity.findViewById(R.id.poo_layout);
        noteLayout = activity.findViewById(R.id.note_layout);

        iconEdit = activity.findViewById(R.id.icon_edit);
        iconEdit.setOnClickListener(this);
        editBg = activity.findViewById(R.id.edit_bg);
        editBg.setOnClickListener(this);

        bodystatus = activity.findViewById(R.id.record_common_bodystatus);
        bodystatus.setOnClickListener(this);
        food = activity.findViewById(R.id.record_food);
        food.setOnClickListener(this);
        pill = activity.findViewById(R.id.record_pill);
        pill.setOnClickListener(this);
        sleep = activity.findViewById(R.id.record_sleep);
        sleep.setOnClickListener(this);
        temperature = activity.findViewById(R.id.record_temperature);
        temperature.setOnClickListener(this);
        height = activity.findViewById(R.id.record_weight_height);
        height.setOnClickListener(this);
        poo = activity.findViewById(R.id.record_poo);
        poo.setOnClickListener(this);
        note = activity.findViewById(R.id.record_note);
        note.setOnClickListener(this);

        bodystatusCircle = activity.findViewById(R.id.record_bodystatus_circle);
        foodCircle = activity.findViewById(R.id.record_food_circle);
        pillCircle = activity.findViewById(R.id.record_pill_circle);
        sleepCircle = activity.findViewById(R.id.record_sleep_circle);
        tempCircle = activity.findViewById(R.id.record_temperature_circle);
        heightCircle = activity.findViewById(R.id.record_weight_height_circle);
        pooCircle = activity.findViewById(R.id.record_poo_circle);
        noteCircle = activity.findViewById(R.id.record_note_circle);

        icons = new View[]{heightLayout, tempLayout, bodystatusLayout, foodLayout, pillLayout, sleepLayout, pooLayout, noteLayout};
        circles = new View[]{heightCircle, tempCircle, bodystatusCircle, foodCircle, pillCircle, sleepCircle, pooCircle, noteCircle};
        // offDy is 5 dp in pixels from DisplayUtil; if it comes out as 10, the note layout (index
        // 7) slides to -11 * 10 = -110 px.
        float offDy = (float) DisplayUtil.dip2px(activity, 5.0F);
        // Indexes 0 to 3 and 4 to 7 form two runs, each stepping by three units of offDy (0, -3,
        // -6, -9 and -2, -5, -8, -11).
        offsetY = new float[]{
                0,
                -3 * offDy,
                -6 * offDy,
                -9 * offDy,
                -2 * offDy,
                -5 * offDy,
                -8 * offDy,
                -11 * offDy,
        };

        // Durations grow with the index from 50 to 300 ms, so later entries finish their slide
        // later.
        timeY = new int[]{
                50,
                110,
                170,
                200,
                230,
                260,
                270,
                300,
        };
    }

    /**
     * Marks the menu open, shows the backdrop and runs one set holding a fade and a slide per
     * layout. Each slide has a 100 ms start delay, matching the 100 ms fade. For example, food
     * (index 3) fades in from 0 to 100 ms, then slides from 0 to -9 * offDy between 100 and 300
     * ms.
     */
    private void showAnimation() {
        iconEdit.setSelected(true);
        editBg.setVisibility(View.VISIBLE);
        // Slots 0 to 7 hold the fades and slots 8 to 15 the slides, hence twice the number of
        // icons.
        Animator animators[] = new Animator[icons.length * 2];
        for (int i = 0; i < icons.length; i++) {
            View icon = icons[i];
            icon.setVisibility(View.VISIBLE);
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(icon, "alpha", new float[]{0f, 1f});
            animatorAlpha.setDuration(100);
            animators[i] = animatorAlpha;
        }
        for (int i = 0; i < icons.length; i++) {
            View icon = icons[i];
            ObjectAnimator translationY = ObjectAnimator.ofFloat(icon, "translationY", new float[]{0f, offsetY[i]});
            translationY.setStartDelay(100);
            translationY.setDuration(timeY[i]);
            translationY.setInterpolator(new AccelerateDecelerateInterpolator());
            animators[i + icons.length] = translationY;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.start();
    }

    /**
     * A null page means a plain dismiss, which only fades the layouts out. Otherwise the chosen
     * entry's circle is animated too, and RecordActivity is started once the set ends.
     */
    private void hideAnimation(final RecordActivity.Page page) {
        iconEdit.setSelected(false);
        // page.getValue() must lie in 0 to 7, because it indexes circles and is matched against
        // the icons index below.
        final View chosenIcon = page == null ? null : circles[page.getValue()];
        Animator animators[];
        if (page == null) {
            animators = new Animator[icons.length];
            for (int i = 0; i < icons.length; i++) {
                View icon = icons[i];
                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(icon, "alpha", new float[]{1f, 0});
                animators[i] = animatorAlpha;
            }
        } else {
            // The three extra slots hold the chosen circle's scaleX, scaleY and alpha animators.
            animators = new Animator[icons.length + 3];
            for (int i = 0; i < icons.length; i++) {
                View icon = icons[i];
                // The picked layout is hidden at once, so only its circle is seen growing while
                // the other layouts fade.
                if (i == page.getValue()) icon.setVisibility(View.INVISIBLE);
                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(icon, "alpha", new float[]{1f, 0});
                animators[i] = animatorAlpha;
            }
            // The circle grows from 1 to 8 times its size while fading from 0.5 to 0 alpha.
            chosenIcon.setVisibility(View.VISIBLE);
            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(chosenIcon, "scaleX", new float[]{1f, 8f});
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(chosenIcon, "scaleY", new float[]{1f, 8f});
            ObjectAnimator animatorCircleAlpha = ObjectAnimator.ofFloat(chosenIcon, "alpha", new float[]{0.5f, 0f});
            animators[icons.length] = animatorScaleX;
            animators[icons.length + 1] = animatorScaleY;
            animators[icons.length + 2] = animatorCircleAlpha;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        // The set's duration overrides each child's, so every fade and scale here lasts 200 ms.
        // The listener is added after start(), and its end callback still runs because the set
        // finishes on later frames.
        set.setDuration(200).start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Slides every layout back to translationY 0, then hides the layouts and the
                // backdrop.
                resetIcon();
                for (View icon : icons) {
                    icon.setVisibility(View.GONE);
                }
                editBg.setVisibility(View.GONE);
                // Only on a pick: the circle is restored, and RecordActivity is opened with the
                // chosen page and need_focus set to true.
                if (page != null) {
                    resetIconScale(chosenIcon);
                    Intent intent = new Intent(activity, RecordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("page", page);
                    bundle.putBoolean("need_focus", true);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Runs a 10 ms animation taking each layout from its offsetY back to 0.
     */
    private void resetIcon() {
        Animator animators[] = new Animator[icons.length];
        for (int i = 0; i < icons.length; i++) {
            View icon = icons[i];
            ObjectAnimator translationY = ObjectAnimator.ofFloat(icon, "translationY", new float[]{offsetY[i], 0f});
            animators[i] = translationY;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(10).start();
    }

    /**
     * Brings the circle back to scale 1 and alpha 1 over 10 ms. The circle is set to GONE right
     * after start, so the restore happens out of sight.
     */
    private void resetIconScale(View chosenIcon) {
        Animator animators[] = new Animator[3];
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(chosenIcon, "scaleX", new float[]{8f, 1f});
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(chosenIcon, "scaleY", new float[]{8f, 1f});
        ObjectAnimator animatorCircleAlpha = ObjectAnimator.ofFloat(chosenIcon, "alpha", new float[]{0.5f, 1f});
        animators[0] = animatorScaleX;
        animators[1] = animatorScaleY;
        animators[2] = animatorCircleAlpha;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(10).start();
        chosenIcon.setVisibility(View.GONE);
    }

    /**
     * Opening a page always goes through hideAnimation, so RecordActivity starts only when the
     * closing animation ends.
     */
    private void startToPage(RecordActivity.Page page) {
        hideAnimation(page);
    }

    @Override
    public void onClick(View v) {
        // Drops the click when CommonUtil.isFastDoubleClick reports a rapid repeat; otherwise it
        // dispatches on the clicked view's id.
        if (CommonUtil.isFastDoubleClick()) return;
        switch (v.getId()) {
            // The weight/height button maps to Page.WEIGHT; each of the other entries maps to its
            // own page.
            case R.id.record_weight_height:
                startToPage(RecordActivity.Page.WEIGHT);
                break;
            case R.id.record_common_bodystatus:
                startToPage(RecordActivity.Page.BODYSTATUS);
                break;
            case R.id.record_food:
                startToPage(RecordActivity.Page.FOOD);
                break;
            case R.id.record_pill:
                startToPage(RecordActivity.Page.PILL);
                break;
            case R.id.record_sleep:
                startToPage(RecordActivity.Page.SLEEP);
                break;
            case R.id.record_temperature:
                startToPage(RecordActivity.Page.TEMPERATURE);
                break;
            case R.id.record_poo:
                startToPage(RecordActivity.Page.POO);
                break;
            case R.id.record_note:
                startToPage(RecordActivity.Page.NOTE);
                break;
            // Toggles the menu using the selected state that showAnimation and hideAnimation set.
            case R.id.icon_edit:
                if (iconEdit.isSelected()) {
                    hideAnimation(null);
                } else {
                    showAnimation();
                }
                break;
            // Tapping the backdrop closes the menu without opening any page.
            case R.id.edit_bg:
                hideAnimation(null);
                break;
        }
    }
}
