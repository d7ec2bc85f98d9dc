package app.home

/**
 * The category cell of the category row.
 */
typealias ItemClassifyBinding = app.databinding.ItemClassifyBinding
