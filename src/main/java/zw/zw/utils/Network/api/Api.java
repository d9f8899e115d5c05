/*
 * Retrofit description of the member-site web service. Every call is a form-encoded POST to a path
 * under RetrofitClient's base URL and sends the language as lang. Each call returns a reply type
 * built on DefaultResponse, which ApiCallback splits into success or the server's error message.
 * Calls made on behalf of the signed-in member add user_id and api_key from the stored User.
 * Listing, login, quick search and ID search send neither, so guests can use them.
 */
package zw.zw.utils.Network.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import zw.zw.models.Responses.DefaultResponse;
import zw.zw.models.Responses.InternalMessageResponse;
import zw.zw.models.Responses.MsgsBalanceResponse;
import zw.zw.models.Responses.UsersResponse;
import zw.zw.models.Responses.WhoVisitMeResponse;

public interface Api {

    /**
     * list_type is passed through as the number the caller gives, and no session fields are sent.
     */
    @FormUrlEncoded
    @POST("users")
    Call<UsersResponse> getUsers(@Field("lang") String lang, @Field("list_type") int listType);

    /**
     * MessagesTest expects this endpoint to answer with the NOT_YOURS message when member 1 asks
     * for message 1.
     */
    @FormUrlEncoded
    @POST("sentmsgdetails")
    Call<InternalMessageResponse> getSentMsgDetails(@Field("lang") String lang, @Field("user_id") int userId,
                                                    @Field("api_key") String apiKey, @Field("msg_id") int msgId);

    /**
     * msg_type is passed through unchanged and chooses which balance the server reports.
     */
    @FormUrlEncoded
    @POST("msgsbalance")
    Call<MsgsBalanceResponse> getMsgsBalance(@Field("lang") String lang, @Field("user_id") int userId,
                                             @Field("api_key") String apiKey, @Field("msg_type") int msgType);

    /**
     * id is the member whose profile is shown; user_id and api_key identify the member who is
     * looking.
     */
    @FormUrlEncoded
    @POST("profile")
    Call<UsersResponse> getUserProfile(@Field("lang") String lang, @Field("id") int id,
                                       @Field("user_id") int userId, @Field("api_key") String apiKey);

    /**
     * The user in the reply, with its apiKey, is what gets kept as signed in; TestSupport.signIn
     * saves the same fields.
     */
    @FormUrlEncoded
    @POST("login")
    Call<UsersResponse> userLogin(@Field("lang") String lang, @Field("email") String email,
                                  @Field("password") String password);

    /*box: "in" for the received messages, "out" for the sent ones*/
    @FormUrlEncoded
    @POST("msgs")
    Call<InternalMessageResponse> getMsgs(@Field("lang") String lang, @Field("user_id") int userId,
                                          @Field("api_key") String apiKey, @Field("box") String box);

    /**
     * Returns the message, and per MessagesTest the server sets its status to 1 (read) as a
     * result.
     */
    @FormUrlEncoded
    @POST("readmsg")
    Call<InternalMessageResponse> readMsg(@Field("lang") String lang, @Field("user_id") int userId,
                                          @Field("api_key") String apiKey, @Field("msg_id") int msgId);

    /**
     * Only isError and the message matter here; refusals such as a ban or a used-up balance arrive
     * as the message text.
     */
    @FormUrlEncoded
    @POST("sendmsg")
    Call<DefaultResponse> sendMsg(@Field("lang") String lang, @Field("user_id") int userId,
                                  @Field("api_key") String apiKey, @Field("receiver_id") int receiverId,
                                  @Field("msg") String msg);

    /**
     * Visits to the member named by user_id.
     */
    @FormUrlEncoded
    @POST("whovisitme")
    Call<WhoVisitMeResponse> getWhoVisitMe(@Field("lang") String lang, @Field("user_id") int userId,
                                           @Field("api_key") String apiKey);

    /*action: "interest", "ban" or "report"*/
    @FormUrlEncoded
    @POST("{action}")
    Call<DefaultResponse> actOnMember(@Path("action") String action, @Field("lang") String lang,
                                      @Field("user_id") int userId, @Field("api_key") String apiKey,
                                      @Field("member_id") int memberId);

    /**
     * gender uses the same int codes as User.getGender; SearchTest searches females aged 29 to 32
     * through this call.
     */
    @FormUrlEncoded
    @POST("quicksearch")
    Call<UsersResponse> quickSearch(@Field("lang") String lang, @Field("gender") int gender,
                                    @Field("age_from") int ageFrom, @Field("age_to") int ageTo);

    /**
     * Looks a member up by the international ID text, whether typed or scanned from a QR code.
     */
    @FormUrlEncoded
    @POST("searchbyid")
    Call<UsersResponse> searchByInternationalId(@Field("lang") String lang,
                                                @Field("international_id") String internationalId);
}
