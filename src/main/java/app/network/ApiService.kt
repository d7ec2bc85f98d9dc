/*
 * Declares the Retrofit endpoints for settings, banners and goods, the cart, orders, login and
 * registration, SMS codes, the user profile, footprints, collections and file upload. Retrofit
 * builds the implementation from the annotations. Each call suspends, and most return a
 * BaseResponse wrapping a model decoded by the converter of the Retrofit instance in use. GET
 * calls carry their arguments as query parameters, @FormUrlEncoded calls carry them as form
 * fields, and @Body calls send a converted request body. uploadFile alone returns the raw
 * Response, so its caller must read the HTTP status itself.
 */
package app.network

import com.garvalor.www.models.BaseResponse
import com.garvalor.www.models.data.AddCarData
import com.garvalor.www.models.data.BannerListData
import com.garvalor.www.models.data.CarListData
import com.garvalor.www.models.data.CenterData
import com.garvalor.www.models.data.ClassifyData
import com.garvalor.www.models.data.CollectListData
import com.garvalor.www.models.data.ConfigData
import com.garvalor.www.models.data.DeletData
import com.garvalor.www.models.data.EditCarNumData
import com.garvalor.www.models.data.FootListData
import com.garvalor.www.models.data.GoodsDetailsData
import com.garvalor.www.models.data.GoodsListData
import com.garvalor.www.models.data.GoodsOrderListData
import com.garvalor.www.models.data.LoginData
import com.garvalor.www.models.data.PreOrder
import com.garvalor.www.models.data.UploadData
import com.garvalor.www.models.data.UploadResult
import com.garvalor.www.models.data.UserInfoData
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * getConfig below sends the same name keys[] five times, so one call always asks for exactly five
 * keys, in argument order.
 */
interface ApiService {
    // ---------- 配置 ----------
    @GET("api/common/getConfig")
    suspend fun getConfig(
        @Query("keys[]") key1: String,
        @Query("keys[]") key2: String,
        @Query("keys[]") key3: String,
        @Query("keys[]") key4: String,
        @Query("keys[]") key5: String,
    ): BaseResponse<ConfigData>

    // ---------- 轮播/商品 ----------
    @GET("api/onlineGoods/getBannerList")
    suspend fun getBannerList(): BaseResponse<BannerListData>

    /**
     * Retrofit drops a query parameter whose value is null, so a null page or pageSize leaves that
     * parameter out; the String filters are non-null and are always sent, even when empty.
     */
    @GET("api/onlineGoods/getGoodsList")
    suspend fun getGoodsList(
        @Query("categoryId") categoryId: String,
        @Query("keywords") keywords: String,
        @Query("type") type: String,
        @Query("sort") sort: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResponse<GoodsListData>

    // ---------- 创建订单前 ----------
    @POST("api/onlineGoods/addPreOrder")
    suspend fun addPreOrder(@Body productId: PreOrder): BaseResponse<Any>
    // ---------- 页面加载 ----------
    @GET("api/user/getPointsCenter")
    suspend fun getPointsCenter(): BaseResponse<CenterData>

    @GET("api/user/getUserInfo")
    suspend fun getUserInfo(): BaseResponse<UserInfoData>

    //用户的商品订单列表
    @GET("api/onlineGoods/getOrderList")
    suspend fun getOrderList(
        @Query("orderStatus") orderStatus: String,
        @Query("page") page: Int
    ): BaseResponse<GoodsOrderListData>
    // 取消订单
    @FormUrlEncoded
    @POST("api/onlineGoods/cancelOrder")
    suspend fun cancelOrder(@Field("orderNo")orderId:String): BaseResponse<Any>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL, while the other paths are appended to the base URL.
     */
    @FormUrlEncoded
    @POST("/api/user/feedback")
    suspend fun submitFeedback(
        @Field("image") image: String,
        @Field("content") content: String
    ): BaseResponse<Any>

    // ---------- 账号 ----------
    @FormUrlEncoded
    @POST("api/auth/phoneLogin")
    suspend fun phoneLogin(
        @Field("username") username: String,
        @Field("smsCode") smsCode: String,
        @Field("invitePhone") invitePhone: String
    ): BaseResponse<LoginData>

    /**
     * Retrofit URL-encodes form fields, so a password with symbols needs no escaping by the
     * caller.
     */
    @FormUrlEncoded
    @POST("api/auth/pwdLogin")
    suspend fun passwordLogin(
        @Field("username") username: String,
        @Field("password") password: String
    ): BaseResponse<LoginData>

    /**
     * Returns the same LoginData model as the login calls.
     */
    @FormUrlEncoded
    @POST("api/auth/forgotPassword")
    suspend fun forgotPassword(
        @Field("username") username: String,
        @Field("smsCode") smsCode: String,
        @Field("password") password: String
    ): BaseResponse<LoginData>

    /**
     * The Int type is written into the form body as its decimal text.
     */
    @FormUrlEncoded
    @POST("api/auth/sendRegisterSms")
    suspend fun sendRegisterSms(
        @Field("phone") phone: String,
        @Field("type") type: Int
    ): BaseResponse<Any>

    //原始手机号短信验证体验
    @GET("api/user/checkThisSms")
    suspend fun checkSms(@Query("code") code: String): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/auth/phoneRegister")
    suspend fun phoneRegister(
        @Field("username") username: String,
        @Field("smsCode") smsCode: String,
        @Field("password") password: String
    ): BaseResponse<LoginData>


    // ---------- 用户信息 ----------
    @GET("api/user/getFootprintList")
suspend fun getFootprints(@Query("page") page: Int): BaseResponse<FootListData>
    /**
     * DeletData is serialized by the converter into the request body rather than sent as form
     * fields.
     */
    @POST("api/user/delFootprint")
    suspend fun deleteFootprint(@Body ids:DeletData ): BaseResponse<Any>
    @POST("api/onlineGoods/addShoppingCart")
    suspend fun addShoppingCart(@Body cartData:AddCarData): BaseResponse<Any>
    @GET("api/onlineGoods/getShoppingCartList")
    suspend fun getShoppingCartList(): BaseResponse<CarListData>

    @POST("api/onlineGoods/editShoppingCart")
    suspend fun editShoppingCart(@Body data:EditCarNumData): BaseResponse<Any>
    @GET("api/onlineGoods/getCategoryTwo")
    suspend fun getCategoryTwo(): BaseResponse<ClassifyData>
    /**
     * Here page is a non-null Int and is always sent, unlike the nullable page in getGoodsList.
     */
    @GET("api/user/getCollectionList")
    suspend fun getCollectionList(@Query("page") page: Int): BaseResponse<CollectListData>

    @POST("api/user/delCollection")
    suspend fun deleteCollection(@Body ids: DeletData): BaseResponse<Any>

    @GET("api/onlineGoods/getGoodsInfo")
    suspend fun getGoodsInfo(@Query("id") id: String): BaseResponse<GoodsDetailsData>

    @POST("api/common/getUploadUrl")
    suspend fun getUploadUrl(@Body req: UploadData): BaseResponse<UploadResult>

    // 上传文件
    @PUT
    suspend fun uploadFile(
        @Url uploadUrl: String,
        @Body file: RequestBody
    ): Response<Unit>

    /**
     * Unlike deleteCollection, which takes a converted body, this call sends goodsId as a single
     * form field.
     */
    @FormUrlEncoded
    @POST("api/user/addCollection")
    suspend fun addCollection(@Field("goodsId") goodsId: String): BaseResponse<Any>

    @GET("api/user/sendThisSms")
    suspend fun sendThisSms(@Query("type") type: Int): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/user/updatePassword")
    suspend fun updatePassword(
        @Field("password") password: String,
        @Field("code") code: String
    ): BaseResponse<Any>

    @GET("api/user/sendUpdatePhoneSms")
    suspend fun sendUpdatePhoneSms(@Query("phone") phone: String): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/user/updatePhone")
    suspend fun updatePhone(
        @Field("phone") phone: String,
        @Field("oldCode") oldCode: String,
        @Field("code") code: String
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/user/bindInvite")
    suspend fun bindInvite(@Field("phone") phone: String): BaseResponse<Any>
}
