/*
 * Gives a mutable list of CarListItemData entries its own named type.
 */
package com.garvalor.www.models.data

import java.util.ArrayList

class CarListData : ArrayList<CarListItemData>()
