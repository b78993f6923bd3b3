/*
 * Declares the Retrofit endpoints the app calls. Each method returns a Deferred that resolves to
 * the full Response, so callers can check status codes and error bodies and not only the parsed
 * model. Relative paths resolve against the Retrofit base URL, while methods with absolute URLs in
 * their annotations reach other hosts instead. Multipart methods expect callers to build every
 * part, and form methods send plain fields. The enhance paths are the ones TimeoutInterceptor
 * matches, and fetchUrl is a suspend-style download whose streamed body must be read and closed by
 * the caller.
 */
package app.network;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Tag;
import retrofit2.http.Url;

import ixvelio.app.remove.data.BackgroundResponse;
import ixvelio.app.remove.data.RestyleEffectsResponse;
import ixvelio.app.remove.network.model.AnimeResponse;
import ixvelio.app.remove.network.model.AnimeVideoResponse;
import ixvelio.app.remove.network.model.EnhanceImageResponse;
import ixvelio.app.remove.network.model.EraseObjectResponseV5;
import ixvelio.app.remove.network.model.IpInfoModel;
import ixvelio.app.remove.network.model.LargeImageResponse;
import ixvelio.app.remove.network.model.OneTouchSuggestionResponse;
import ixvelio.app.remove.network.model.RemoveBackgroundResponse;
import ixvelio.app.remove.network.model.RestorationResponse;
import ixvelio.app.remove.network.model.RestyleImageResponse;
import ixvelio.app.remove.network.model.ScanObjectResponse;
import ixvelio.app.remove.network.model.SkyMaskResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface ApiService {

    /**
     * Remove background
     */
    @Multipart
    @POST("api/rmbg/v1")
    Deferred<Response<RemoveBackgroundResponse>> removeBackground(
            @Part MultipartBody.Part image
    );

    /**
     * Enhance image
     */
    @Multipart
    @POST("api/v2/enhance")
    Deferred<Response<EnhanceImageResponse>> enhanceImage(
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part option,
            @Tag Lifecycle lifecycle
    );

    /**
     * Enhance image (pro version)
     */
    @Multipart
    @POST("api/v2/pro/enhance")
    Deferred<Response<EnhanceImageResponse>> enhanceImageV2Pro(
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part option,
            @Tag Lifecycle lifecycle
    );

    /**
     * List background images
     */
    @GET("https://assets.photoapp.example/removebg/backgrounds.json")
    Deferred<Response<BackgroundResponse>> getBackgrounds();

    /**
     * Remove object from image
     */
    @Multipart
    @POST("api/v6/erase")
    Deferred<Response<EraseObjectResponseV5>> eraseObject(
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part mask,
            @Part MultipartBody.Part fast,
            @Part MultipartBody.Part keepBorder,
            @Part MultipartBody.Part hdResult
    );

    /**
     * Multipart upload of an image and a mask; both parts are built by the caller, so their field
     * names and content types are set there.
     */
    @Multipart
    @POST("api/object_removal/v5/onetouch_suggest")
    Deferred<Response<OneTouchSuggestionResponse>> suggestOneTouch(
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part mask
    );

    /**
     * The lang value goes into the URL query string, while the image and mask travel as multipart
     * parts in the body.
     */
    @Multipart
    @POST("api/v6/ai_detection")
    Deferred<Response<ScanObjectResponse>> detectObjects(
            @Query("lang") String lang,
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part mask
    );

    /**
     * Sends four caller-built parts in one multipart body; Retrofit skips any part argument passed
     * as null, so callers can leave out whichever image form they don't use.
     */
    @Multipart
    @POST("api/v6/save_large_image")
    Deferred<Response<LargeImageResponse>> saveLargeImage(
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part imageId,
            @Part MultipartBody.Part base64Image,
            @Part MultipartBody.Part maxHeight
    );

    /**
     * The text prompt, source image and style name all travel as multipart parts, in this order.
     */
    @Multipart
    @POST("api/v1/restyle")
    Deferred<Response<RestyleImageResponse>> restyleImage(
            @Part MultipartBody.Part prompt,
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part style
    );

    /**
     * The absolute URL makes this GET ignore the base URL; it decodes into the same response type
     * as getImagenStyles.
     */
    @GET("https://assets.photoapp.example/restyle/styles.json")
    Deferred<Response<RestyleEffectsResponse>> getRestyleEffects();

    /**
     * Width, height and seed are multipart parts too, so callers must turn these numbers into
     * request parts themselves.
     */
    @Multipart
    @POST("api/imagen/v1")
    Deferred<Response<AnimeResponse>> generateAnime(
            @Part MultipartBody.Part prompt,
            @Part MultipartBody.Part width,
            @Part MultipartBody.Part height,
            @Part MultipartBody.Part style,
            @Part MultipartBody.Part seed
    );

    /**
     * Fetches the style list used with generateAnime from a fixed host, parsed like the restyle
     * effects list.
     */
    @GET("https://assets.photoapp.example/imagen/styles.json")
    Deferred<Response<RestyleEffectsResponse>> getImagenStyles();

    /**
     * Form-encoded rather than multipart: the three strings become image_id, output_image_id and
     * style fields, with the uuid argument sent as output_image_id.
     */
    @FormUrlEncoded
    @POST("api/video/v1/generate")
    Deferred<Response<AnimeVideoResponse>> generateAnimeVideo(
            @Field("image_id") String imageId,
            @Field("output_image_id") String uuid,
            @Field("style") String style
    );

    /**
     * Get IP info
     */
    @GET("https://ipinfo.io/json")
    Deferred<Response<IpInfoModel>> getIpInfo();

    /**
     * Posts form fields to a host outside the base URL; Retrofit writes the long time and the int
     * extend as decimal text, and the signature arrives ready-made from the caller.
     */
    @FormUrlEncoded
    @POST("https://partner.example/api/apps/transaction.php")
    Deferred<Response<kotlin.Unit>> sendTransaction(
            @Field("deviceID") String deviceId,
            @Field("os") String os,
            @Field("sub_id") String subId,
            @Field("country") String country,
            @Field("current_time") long currentTime,
            @Field("phone_name") String phoneName,
            @Field("os_version") String osVersion,
            @Field("version") String version,
            @Field("extend") int extend,
            @Field("signature") String signature
    );

    /**
     * Also form-encoded to the outside host; installFromStore is written as the text true or
     * false.
     */
    @FormUrlEncoded
    @POST("https://partner.example/api/apps/register_token.php")
    Deferred<Response<kotlin.Unit>> registerToken(
            @Field("deviceID") String deviceID,
            @Field("token_id") String token,
            @Field("code") String code,
            @Field("package") String packageName,
            @Field("os_version") String osVersion,
            @Field("version") String version,
            @Field("phone_name") String phoneName,
            @Field("country") String country,
            @Field("referrer") String referrer,
            @Field("install_from_store") boolean installFromStore
    );

    /**
     * Detect sky in the image
     */
    @Multipart
    @POST("api/sky/v1")
    Deferred<Response<SkyMaskResponse>> detectSky(@Part MultipartBody.Part image);

    /**
     * Restore photo
     */
    @Multipart
    @POST("api/restore/v1")
    Deferred<Response<RestorationResponse>> restoreImage(@Part MultipartBody.Part image);

    /**
     * List sky backgrounds
     */
    @GET("https://assets.photoapp.example/zalvonor/backgrounds.json")
    Deferred<Response<BackgroundResponse>> getSkyBackgrounds();

    /**
     * Download a file by URL
     */
    @GET
    @Streaming
    Object fetchUrl(@Url String url, kotlin.coroutines.Continuation<? super Response<ResponseBody>> cont);
}
