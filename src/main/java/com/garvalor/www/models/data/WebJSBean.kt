/*
 * Holds a method string paired with one flat parameter object, where unused parameters keep their
 * defaults. JsParams, its nested class, gathers every possible parameter in one place.
 */
package com.garvalor.www.models.data

class WebJSBean(var method: String, var params: JsParams) {
    /**
     * Fields from path through copyLink default to empty strings or zero. Fields from type through
     * kPayInfo have no defaults, so every construction must supply them.
     */
    data class JsParams(
        var path: String = "",
        var ghid: String = "",
        var appid: String = "",
        var bg: String = "",
        var qr:String = "",
        var text: String = "",
        var imgUrl: String = "",
        var id: String = "",
        var src: Int = 0,
        var url: String = "",
        var shortUrl: String = "",
        var userName: String = "",
        var description: String = "",
        var thumbImage: String = "",
        var eventNo: String = "",
        var eventParams: String = "",
        var title: String = "",
        var needAppNav: Int = 0,
        var mark:String = "",
        var hint:String = "",
        var describe:String = "",
        var image:String = "",
        var copyLink:String = "",
        var type: String,
        var content: String,
        var urls: ArrayList<UrlItem>,
        var link: String,
        var position: Int,
        var pics: ArrayList<String>,
        var tag: String,
        var phone: String,
        var kPayInfo: String

    ) {
        /**
         * Pairs a type with a url, both empty by default; urls holds a list of these.
         */
        data class UrlItem(val type: String = "", val url: String = "")
    }
}
