package app.home

import com.garvalor.www.models.BaseResponse

// 页面数据的聚合
data class HomeData(
    val bannerData: BaseResponse?,
    val classifyData: BaseResponse?,
    val goodsData: BaseResponse?
)
