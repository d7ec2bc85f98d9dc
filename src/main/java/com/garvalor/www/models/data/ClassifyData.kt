/*
 * Gives a mutable list of ClassifyItemData entries its own named type.
 */
package com.garvalor.www.models.data

import java.util.ArrayList

class ClassifyData : ArrayList<ClassifyItemData>()
