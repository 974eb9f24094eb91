/*
 * Reads and writes a DateItem as a JSON object with month, year and day, using one boxed Integer
 * adapter for all three so that JSON null maps to a null field. fromJson marks seen keys in a bit
 * mask and falls back to a cached defaults constructor when any key is absent.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter for [DateItem].
 */
class DateItemJsonAdapter(moshi: Moshi) : JsonAdapter<DateItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("month", "year", "day")

  /**
   * javaObjectType gives the boxed Integer adapter, which accepts null, unlike the primitive int
   * adapter.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "month")

  @Volatile
  private var constructorRef: Constructor<DateItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DateItem)"

  override fun fromJson(reader: JsonReader): DateItem {
    var month: Int? = null
    var year: Int? = null
    var day: Int? = null
    // month clears bit 1, year bit 2 and day bit 4, so an object containing only year leaves the
    // mask at 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          month = integerAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          year = integerAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          day = integerAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask is equal only after all three keys were read. Otherwise each low bit still set
    // makes the synthetic constructor use that property's default of null.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters look present.
      @Suppress("RemoveRedundantQualifierName")
      DateItem(
          month,
          year,
          day
      )
    } else {
      // Some parameters are missing: use the synthetic defaults constructor, looked up
      // reflectively once and cached.
      val localConstructor: Constructor<DateItem> = this.constructorRef ?:
          DateItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          month,
          year,
          day,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DateItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Always writes the three keys in the order month, year, day, and a null part goes through the
    // nullable Integer adapter.
    writer.beginObject()
    writer.name("month")
    integerAdapter.toJson(writer, value_.month)

    writer.name("year")
    integerAdapter.toJson(writer, value_.year)

    writer.name("day")
    integerAdapter.toJson(writer, value_.day)

    writer.endObject()
  }
}
