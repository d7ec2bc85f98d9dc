/*
 * Gives a mutable list of BannerListItemData entries its own named type.
 */
package com.garvalor.www.models.data

import java.util.ArrayList

class BannerListData : ArrayList<BannerListItemData>()
