package app.home

import com.garvalor.www.models.BaseResponse
import com.garvalor.www.models.data.BannerListData
import com.garvalor.www.models.data.ClassifyData
import com.garvalor.www.models.data.GoodsListData

// 页面数据的聚合
data class HomeData(
    val bannerData: BaseResponse<BannerListData>?,
    val classifyData: BaseResponse<ClassifyData>?,
    val goodsData: BaseResponse<GoodsListData>?
)
