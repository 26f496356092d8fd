// Stand-in for the data-binding mapper of the com.cstools.ali library (not served): a library
// with no data-bound layouts, so it maps nothing, like com.chad.library's.
package com.cstools.ali

class DataBinderMapperImpl : com.chad.library.DataBinderMapperImpl()
