/*
 * Implements IBusinessRestServer by building asynchronous calls against BusinessR2API. Every
 * method asks the inherited generator for an ICall built from the interface class,
 * RestServerAPI.HOST, the API method name as a string and the argument values in the API's
 * parameter order. It then enqueues that call with the caller's callback and returns it. All
 * methods except uploadImage, getKnowledgeInfo and getCategoryInfo insert the signed-in user's id,
 * read from AuthorizationManager, as the first argument. Any Throwable during building or
 * enqueueing is logged and swallowed, and the method then returns whatever call was built,
 * possibly null.
 */
package cn.belvatix.android.smarthermo.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.network.basic.AuthorizationManager;
import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.retrofit2.BaseRestServer;
import cn.belvatix.be.model.PooPooAlert;
import cn.belvatix.be.model.UserBanner;
import cn.belvatix.be.model.Vaccination;
import cn.belvatix.be.model.Vaccine;
import cn.belvatix.be.model.babydiary.BabyDiaryImageInfo;
import cn.belvatix.be.model.babydiary.BabyDiaryInfo;
import cn.belvatix.be.model.bodystatus.PredictedHeight;
import cn.belvatix.be.model.web.CategoryInfo;
import cn.belvatix.be.model.web.KnowledgeInfo;

import com.orhanobut.logger.Logger;

import java.util.List;

public class BusinessServerImpl extends BaseRestServer implements IBusinessRestServer {

    @Override
    public ICall uploadImage(Context context, BabyDiaryImageInfo bean, ICallback<Void> callback) {
        // The call starts as null, so if generateCall throws, null is what the method returns.
        ICall<Void> bmCall = null;
        try {
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST,  "uploadImage", bean);
            // The returned ICall is the same object that was enqueued with the caller's callback.
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            // Catching Throwable covers errors as well as exceptions. The callback is not invoked
            // here, so failure shows only in the log and in a possibly null return.
            Logger.e(throwable, "uploadImage error");
        }
        return bmCall;
    }

    @Override
    public ICall getBabyDiaryInfo(Context context, int familyId, int timestamp, int language, int timezone, ICallback<BabyDiaryInfo> callback) {
        ICall<BabyDiaryInfo> bmCall = null;
        try {
            // The user id comes from AuthorizationManager rather than from a parameter and fills
            // {user_id}. familyId then fills {family_member_id}, followed by timestamp, language
            // and timezone in the API's order.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST,  "getBabyDiaryInfo",
                    AuthorizationManager.getInstance(context).getUserId(), familyId, timestamp, language, timezone);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getBabyDiaryInfo error");
        }
        return bmCall;
    }

    @Override
    public ICall getBabyDiaryList(Context context, int familyId, int timestamp, int interval, int language, int timezone, boolean ascending, int tmpUnit, ICallback<List<BabyDiaryInfo>> callback) {
        ICall<List<BabyDiaryInfo>> bmCall = null;
        try {
            // Eight values go in the API's order: user id, familyId, timestamp, interval,
            // language, timezone, ascending, tmpUnit. Swapping two of the ints would still compile
            // but send wrong values.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST,  "getBabyDiaryList",
                    AuthorizationManager.getInstance(context).getUserId(), familyId, timestamp, interval, language, timezone, ascending, tmpUnit);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getBabyDiaryList error");
        }
        return bmCall;
    }


    @Override
    public ICall getBannerList(Context context, ICallback<List<UserBanner>> callback) {
        ICall<List<UserBanner>> bmCall = null;
        try {
            // The user id is the only argument and fills the single path slot.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST,  "getBannerList",
                    AuthorizationManager.getInstance(context).getUserId());
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getBannerList error");
        }
        return bmCall;
    }

    @Override
    public ICall updateBanner(Context context, UserBanner bean, ICallback<UserBanner> callback) {
        ICall<UserBanner> bmCall = null;
        try {
            // The user id fills the path and bean becomes the PUT body. The callback receives the
            // banner the server returns.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST,  "updateBanner",
                    AuthorizationManager.getInstance(context).getUserId(), bean);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "updateBanner error");
        }
        return bmCall;
    }

    @Override
    public ICall predictHeight(Context context, int memberId, double fatherHeight, double motherHeight,
                               int unit, ICallback<PredictedHeight> callback) {
        ICall<PredictedHeight> bmCall = null;
        try {
            // memberId fills {familyMember_id}, and the heights and unit are forwarded unchanged
            // as query values.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST,  "predictHeight",
                    AuthorizationManager.getInstance(context).getUserId(), memberId, fatherHeight, motherHeight, unit);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "predictHeight error");
        }
        return bmCall;
    }

    @Override
    public ICall getVaccineList(Context context, String country, int language, int costType, int packageType, ICallback<List<Vaccine>> callback) {
        ICall<List<Vaccine>> bmCall = null;
        try {
            // The user id comes first, followed by the four query values in the API's order:
            // country, language, costType, packageType.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST,  "getVaccineList",
                    AuthorizationManager.getInstance(context).getUserId(), country, language, costType, packageType);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getVaccineList error");
        }
        return bmCall;
    }

    @Override
    public ICall uploadVaccine(Context context, int memberId, String country, int language, int packageType, ICallback<Void> callback) {
        ICall<Void> bmCall = null;
        try {
            // memberId fills {family_member_id}, and the remaining three values become query
            // parameters of this body-less POST.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST,  "uploadVaccine",
                    AuthorizationManager.getInstance(context).getUserId(), memberId, country, language, packageType);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "uploadVaccine error");
        }
        return bmCall;
    }

    @Override
    public ICall getVaccinationList(Context context, int familyId, ICallback<List<Vaccination>> callback) {
        ICall<List<Vaccination>> bmCall = null;
        try {
            // This reads from the same path that updateVaccination writes to.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST,  "getVaccinationList",
                    AuthorizationManager.getInstance(context).getUserId(), familyId);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getVaccinationList error");
        }
        return bmCall;
    }

    @Override
    public ICall updateVaccination(Context context, int familyId, List<Vaccination> vacList, ICallback<Void> callback) {
        ICall<Void> bmCall = null;
        try {
            // familyId is the parameter the interface calls memberId, and vacList becomes the PUT
            // body.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST,  "updateVaccination",
                    AuthorizationManager.getInstance(context).getUserId(), familyId, vacList);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "updateVaccination error");
        }
        return bmCall;
    }

    @Override
    public ICall getPooAlert(Context context, int familyId, ICallback<List<PooPooAlert>> callback) {
        ICall<List<PooPooAlert>> bmCall = null;
        try {
            // familyId fills the {familyMember_id} slot of the poo alert path.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST,  "getPooAlert",
                    AuthorizationManager.getInstance(context).getUserId(), familyId);
            bmCall.enqueue(callback);
        } catch (Throwable e) {
            Logger.e(e, "getPooAlert error");
        }
        return bmCall;
    }

    @Override
    public ICall getKnowledgeInfo(Context context, int catId, int language, int count, int pageNo, int pageSize, boolean random, ICallback<List<KnowledgeInfo>> callback) {
        ICall<List<KnowledgeInfo>> bmCall = null;
        try {
            // No user id is passed because the API has no slot for it, so all six values go out as
            // query parameters.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST,  "getKnowledgeInfo",
                    catId, language, count, pageNo, pageSize, random);
            bmCall.enqueue(callback);
        } catch (Throwable e) {
            Logger.e(e, "getKnowledgeInfo error");
        }
        return bmCall;
    }

    @Override
    public ICall getCategoryInfo(Context context, int language, ICallback<List<CategoryInfo>> callback) {
        ICall<List<CategoryInfo>> bmCall = null;
        try {
            // Only language is sent, so the result does not depend on the signed-in user.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST,  "getCategoryInfo",
                 language);
            bmCall.enqueue(callback);
        } catch (Throwable e) {
            Logger.e(e, "getCategoryInfo error");
        }
        return bmCall;
    }
}
