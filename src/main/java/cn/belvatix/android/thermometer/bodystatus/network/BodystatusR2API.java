/*
 * Declares the Retrofit endpoints for body-status records, period info, conception rates and
 * growth alerts. Each endpoint is keyed by a user id in the path and, except for the all-members
 * report, by a family member id as well. BodystatusRestServerImpl passes each method's name as a
 * string, with arguments in the order declared here. Renaming a method or reordering its
 * parameters must therefore be matched there.
 */
package cn.belvatix.android.thermometer.bodystatus.network;

import cn.belvatix.be.model.ConceptionRate;
import cn.belvatix.be.model.GrowthAlert;
import cn.belvatix.be.model.PeriodInfo;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface BodystatusR2API {

    /**
     * PUT of a single record: the record is the JSON body, and the family id segment is whatever
     * id the caller resolved.
     */
    @PUT(value = "body_status/{user_id}/{family_member_id}")
    Call<Void> uploadBodyStatus(@Path(value = "user_id") int userId, @Path(value = "family_member_id") int familyId, @Body BodyStatus status);

    /**
     * The path carries the source family member id, and the body carries the whole record list in
     * one request.
     */
    @PUT(value = "body_status/{user_id}/{familyMember_id}/family_member")
    Call<Void> changeFamilyId(@Path(value = "user_id") int userId, @Path(value = "familyMember_id") int srcFamilyId, @Body List<BodyStatus> statuses);

    /**
     * Timestamp and interval are plain int path segments, and no unit conversion happens at this
     * layer.
     */
    @GET(value = "body_status/{user_id}/{family_member_id}/report/{timestamp}/{interval}")
    Call<List<BodyStatus>> getBodyStatusReport(@Path(value = "user_id") int userId,
                                               @Path(value = "family_member_id") int fid,
                                               @Path(value = "timestamp") int report_time,
                                               @Path(value = "interval") int interval);

    /**
     * Same report shape as above, but the literal all_members segment takes the place of a family
     * member id.
     */
    @GET(value = "body_status/{user_id}/all_members/report/{timestamp}/{interval}")
    Call<List<BodyStatus>> getAllBodyStatusReport(@Path(value = "user_id") int userId,
                                                  @Path(value = "timestamp") int report_time,
                                                  @Path(value = "interval") int interval);

    @PUT(value = "body_status/{user_id}/{family_member_id}/report")
    Call<Void> uploadBodyStatusList(@Path(value = "user_id") int userId,
                                    @Path(value = "family_member_id") int familyId, @Body List<BodyStatus> bodyStatuses);

    /**
     * rebuild goes out as a query parameter rather than a path segment, so rebuild=1 appends
     * ?rebuild=1 to the URL.
     */
    @GET(value = "period_info/{user_id}/{family_member_id}")
    Call<List<PeriodInfo>> getPeriodInfo(@Path(value = "user_id") int userId,
                                         @Path(value = "family_member_id") int fid,
                                         @Query(value = "rebuild") int rebuild);

    /**
     * The final path segment is the fixed literal 7, so only the user, family member and timestamp
     * vary per call.
     */
    @GET(value = "period_info/{user_id}/{family_member_id}/conception_rate/{timestamp}/7")
    Call<List<ConceptionRate>> getConceptionRate(@Path(value = "user_id") int userId,
                                                 @Path(value = "family_member_id") int fid,
                                                 @Path(value = "timestamp") int last_menstruation);

    /**
     * A GET with no body and no query, scoped only by the user id and family member id.
     */
    @GET(value = "baby_alert/{user_id}/{familyMember_id}/growth")
    Call<List<GrowthAlert>> getGrowthAlert(@Path(value = "user_id") int userId,
                                           @Path(value = "familyMember_id") int familyMemberId);

}
