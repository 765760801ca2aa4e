/*
 * Callback-based contract for the business REST operations, with no Retrofit types in its
 * signatures. Each method takes a Context, the request values and an ICallback typed with the
 * expected response, and it returns an ICall. BusinessServerImpl may leave that ICall null when
 * building fails. Callers never pass a user id, and the implementation supplies the signed-in user
 * where an endpoint needs one. The return type is a raw ICall, so the response type is known only
 * from the callback's type argument.
 */
package cn.belvatix.android.smarthermo.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.be.model.PooPooAlert;
import cn.belvatix.be.model.UserBanner;
import cn.belvatix.be.model.Vaccination;
import cn.belvatix.be.model.Vaccine;
import cn.belvatix.be.model.babydiary.BabyDiaryImageInfo;
import cn.belvatix.be.model.babydiary.BabyDiaryInfo;
import cn.belvatix.be.model.bodystatus.PredictedHeight;
import cn.belvatix.be.model.web.CategoryInfo;
import cn.belvatix.be.model.web.KnowledgeInfo;

import java.util.List;

public interface IBusinessRestServer {

    /**
     * Takes no user or member id; everything sent is inside the bean.
     */
    ICall uploadImage(Context context, BabyDiaryImageInfo bean, ICallback<Void> callback);

    ICall getBabyDiaryInfo(Context context, int familyId, int timestamp,
                           int language, int timezone, ICallback<BabyDiaryInfo> callback);

    /**
     * tmpUnit is forwarded as the temperature_unit query value, and interval is placed in the
     * report path.
     */
    ICall getBabyDiaryList(Context context, int familyId, int timestamp,
                           int interval, int language, int timezone,
                           boolean ascending, int tmpUnit, ICallback<List<BabyDiaryInfo>> callback);


    ICall getBannerList(Context context, ICallback<List<UserBanner>> callback);

    ICall updateBanner(Context context, UserBanner bean, ICallback<UserBanner> callback);

    /**
     * The heights are doubles and unit is an int, all passed to the server unchanged.
     */
    ICall predictHeight(Context context, int memberId, double fatherHeight, double motherHeight,
                        int unit, ICallback<PredictedHeight> callback);

    ICall getVaccineList(Context context, String country, int language, int costType,
                         int packageType, ICallback<List<Vaccine>> callback);

    ICall uploadVaccine(Context context, int memberId, String country, int language, int packageType,
                        ICallback<Void> callback);

    ICall getVaccinationList(Context context, int familyId, ICallback<List<Vaccination>> callback);

    /**
     * The parameter is named memberId here, while BusinessServerImpl names it familyId, and both
     * fill the family member path slot.
     */
    ICall updateVaccination(Context context, int memberId, List<Vaccination> vacList,
                            ICallback<Void> callback);

    ICall getPooAlert(Context context, int familyId, ICallback<List<PooPooAlert>> callback);

    /**
     * One of two operations with no user context: only category, language and paging values are
     * sent.
     */
    ICall getKnowledgeInfo(Context context, int catId, int language, int count,
                           int pageNo, int pageSize, boolean random,
                           ICallback<List<KnowledgeInfo>> callback);

    ICall getCategoryInfo(Context context, int language, ICallback<List<CategoryInfo>> callback);
}
