package userapi;

import com.rentalia.http.model.CommonLoginData;
import com.rentalia.http.rsp.CommonRsp;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Account calls reached through UcomiApplication.getUserApi() that ApiService does not declare.
 */
public interface UserApi {

    /**
     * Completes a new user's profile at onboarding; avatarId 0 means no avatar.
     */
    @FormUrlEncoded
    @POST("user_info/fill")
    Observable<CommonRsp<CommonLoginData>> fillProfile(@Field("invite_code") String inviteCode, @Field("gender") int gender,
                                                       @Field("birthday") String birthday, @Field("nick_name") String nickName, @Field("avatar_id") long avatarId);
}
