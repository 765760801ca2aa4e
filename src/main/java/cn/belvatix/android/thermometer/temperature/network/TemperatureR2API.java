/*
 * Declares the Retrofit endpoint shapes for uploading a temperature, fetching reports, habits and
 * fever alerts, and moving records to another family member. TemperatureRestServerImpl picks a
 * method here by its name string and passes its arguments in parameter order, with the signed-in
 * user id always first.
 */
package cn.belvatix.android.thermometer.temperature.network;

import cn.belvatix.be.model.Temperature;
import cn.belvatix.be.model.TemperatureFeverAlert;
import cn.belvatix.be.model.TemperatureHabit;
import cn.belvatix.be.model.TemperatureReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface TemperatureR2API {
    @PUT("temperature/{user_id}/{familyMember_id}/family_member")
    Call<Void> changeFamilyId(@Path("user_id") int userId, @Path("familyMember_id") int familyId, @Body List<Temperature> temperature);

    @POST("temperature/{user_id}/{family_member_id}/{timestamp}")
    Call<Void> uploadTemperature(@Path("user_id") int userId, @Path("family_member_id") int familyId, @Path("timestamp") int timestamp, @Body Temperature temperature);

    /**
     * start and end fill path segments, while type and smooth are appended as query parameters,
     * e.g. .../report/86400?type=1&smooth=true.
     */
    @GET("temperature/{user_id}/{family_member_id}/{timestamp}/report/{interval}")
    Call<TemperatureReport> getTemperatureReport(@Path("user_id") int userId, @Path("family_member_id") int familyId, @Path("timestamp") int start, @Path("interval") int end, @Query("type") int type, @Query("smooth") boolean feature);

    @GET("temperature/{user_id}/all_members/{timestamp}/report/{interval}")
    Call<TemperatureReport> getAllReport(@Path("user_id") int userId, @Path("timestamp") int start, @Path("interval") int end);

    @GET("temperature/{user_id}/{familyMember_id}/habit/{timestamp}/{interval}")
    Call<TemperatureHabit> getHabit(@Path("user_id") int userId, @Path("familyMember_id") int familyMemberId, @Path("timestamp") int start, @Path("interval") int end);

    @GET("temperature/{user_id}/{familyMember_id}/fever_alert")
    Call<List<TemperatureFeverAlert>> getFeverAlert(@Path("user_id") int userId, @Path("familyMember_id") int familyMemberId);
}
