package app.network;

import mj.l0_2;

import nl.a0_2;

import pl.f_2;
import pl.l_2;
import pl.o_2;
import pl.q_2;
import pl.t_2;
import pl.w_2;
import pl.x_2;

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

import vj.h0_2;
import vj.y_2;

public interface ApiService {

    /**
     * Remove background
     */
    @l_2
    @o_2("api/rmbg/v1")
    l0_2<a0_2<RemoveBackgroundResponse>> removeBackground(
            @q_2 y_2.c_2 image
    );

    /**
     * Enhance image
     */
    @l_2
    @o_2("api/v2/enhance")
    l0_2<a0_2<EnhanceImageResponse>> enhanceImage(
            @q_2 y_2.c_2 image,
            @q_2 y_2.c_2 option,
            @x_2 Lifecycle lifecycle
    );

    /**
     * Enhance image (pro version)
     */
    @l_2
    @o_2("api/v2/pro/enhance")
    l0_2<a0_2<EnhanceImageResponse>> enhanceImageV2Pro(
            @q_2 y_2.c_2 image,
            @q_2 y_2.c_2 option,
            @x_2 Lifecycle lifecycle
    );

    /**
     * List background images
     */
    @f_2("https://assets.photoapp.example/removebg/backgrounds.json")
    l0_2<a0_2<BackgroundResponse>> getBackgrounds();

    /**
     * Remove object from image
     */
    @l_2
    @o_2("api/v6/erase")
    l0_2<a0_2<EraseObjectResponseV5>> eraseObject(
            @q_2 y_2.c_2 image,
            @q_2 y_2.c_2 mask,
            @q_2 y_2.c_2 fast,
            @q_2 y_2.c_2 keepBorder,
            @q_2 y_2.c_2 hdResult
    );

    /**
     * Multipart request sending the image and the mask the suggestion is computed from.
     */
    @l_2
    @o_2("api/object_removal/v5/onetouch_suggest")
    l0_2<a0_2<OneTouchSuggestionResponse>> suggestOneTouch(
            @q_2 y_2.c_2 image,
            @q_2 y_2.c_2 mask
    );

    /**
     * Language goes in the query string while the image and mask go as multipart parts.
     */
    @l_2
    @o_2("api/v6/ai_detection")
    l0_2<a0_2<ScanObjectResponse>> detectObjects(
            @t_2("lang") String lang,
            @q_2 y_2.c_2 image,
            @q_2 y_2.c_2 mask
    );

    /**
     * Multipart upload; the image may be sent as a file part or as a base64 part.
     */
    @l_2
    @o_2("api/v6/save_large_image")
    l0_2<a0_2<LargeImageResponse>> saveLargeImage(
            @q_2 y_2.c_2 image,
            @q_2 y_2.c_2 imageId,
            @q_2 y_2.c_2 base64Image,
            @q_2 y_2.c_2 maxHeight
    );

    /**
     * Multipart request with the prompt, the source image and the chosen style.
     */
    @l_2
    @o_2("api/v1/restyle")
    l0_2<a0_2<RestyleImageResponse>> restyleImage(
            @q_2 y_2.c_2 prompt,
            @q_2 y_2.c_2 image,
            @q_2 y_2.c_2 style
    );

    @f_2("https://assets.photoapp.example/restyle/styles.json")
    l0_2<a0_2<RestyleEffectsResponse>> getRestyleEffects();

    /**
     * Multipart request; width, height and seed go as text parts beside the prompt and style.
     */
    @l_2
    @o_2("api/imagen/v1")
    l0_2<a0_2<AnimeResponse>> generateAnime(
            @q_2 y_2.c_2 prompt,
            @q_2 y_2.c_2 width,
            @q_2 y_2.c_2 height,
            @q_2 y_2.c_2 style,
            @q_2 y_2.c_2 seed
    );

    @f_2("https://assets.photoapp.example/imagen/styles.json")
    l0_2<a0_2<RestyleEffectsResponse>> getImagenStyles();

    /**
     * Form-encoded instead of multipart; it refers to images by id instead of uploading them.
     */
    @pl.e_2
    @o_2("api/video/v1/generate")
    l0_2<a0_2<AnimeVideoResponse>> generateAnimeVideo(
            @pl.c_2("image_id") String imageId,
            @pl.c_2("output_image_id") String uuid,
            @pl.c_2("style") String style
    );

    /**
     * Get IP info
     */
    @f_2("https://ipinfo.io/json")
    l0_2<a0_2<IpInfoModel>> getIpInfo();

    /**
     * Form-encoded post to an absolute host, so it never receives the bearer token; the signature
     * is computed by the caller.
     */
    @pl.e_2
    @o_2("https://partner.example/api/apps/transaction.php")
    l0_2<a0_2<pi.l_2>> sendTransaction(
            @pl.c_2("deviceID") String deviceId,
            @pl.c_2("os") String os,
            @pl.c_2("sub_id") String subId,
            @pl.c_2("country") String country,
            @pl.c_2("current_time") long currentTime,
            @pl.c_2("phone_name") String phoneName,
            @pl.c_2("os_version") String osVersion,
            @pl.c_2("version") String version,
            @pl.c_2("extend") int extend,
            @pl.c_2("signature") String signature
    );

    /**
     * Form-encoded post to the same partner host, also sent without the bearer token.
     */
    @pl.e_2
    @o_2("https://partner.example/api/apps/register_token.php")
    l0_2<a0_2<pi.l_2>> registerToken(
            @pl.c_2("deviceID") String deviceID,
            @pl.c_2("token_id") String token,
            @pl.c_2("code") String code,
            @pl.c_2("package") String packageName,
            @pl.c_2("os_version") String osVersion,
            @pl.c_2("version") String version,
            @pl.c_2("phone_name") String phoneName,
            @pl.c_2("country") String country,
            @pl.c_2("referrer") String referrer,
            @pl.c_2("install_from_store") boolean installFromStore
    );

    /**
     * Detect sky in the image
     */
    @l_2
    @o_2("api/sky/v1")
    l0_2<a0_2<SkyMaskResponse>> detectSky(@q_2 y_2.c_2 image);

    /**
     * Restore photo
     */
    @l_2
    @o_2("api/restore/v1")
    l0_2<a0_2<RestorationResponse>> restoreImage(@q_2 y_2.c_2 image);

    /**
     * List sky backgrounds
     */
    @f_2("https://assets.photoapp.example/zalvonor/backgrounds.json")
    l0_2<a0_2<BackgroundResponse>> getSkyBackgrounds();

    /**
     * Download a file by URL
     */
    @f_2
    @w_2
    Object fetchUrl(@pl.y_2 String url, ti.d_2<? super a0_2<h0_2>> cont);
}
