/*
 * Converts JSON objects to and from JikanScheduleResponse with Moshi's streaming API. fromJson
 * reads each key and routes known names, by their index in options, to one of four delegate
 * adapters. The three request fields must be non-null when present and must be present by the end,
 * while the nine list fields record their presence in a bitmask. When every list appeared the
 * primary constructor is called directly. Otherwise the Kotlin default-arguments constructor is
 * found by reflection once, cached in constructorRef, and invoked with the mask. toJson writes all
 * twelve keys in a fixed order.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class JikanScheduleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JikanScheduleResponse>() {
    /**
     * The when branches in fromJson depend on these positions: 0, 1 and 11 are the required
     * request fields, and 2 to 10 are the lists in the order other, unknown, then sunday back
     * through monday.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "request_hash", "request_cached", "other",
        "unknown", "sunday", "saturday", "friday", "thursday", "wednesday", "tuesday", "monday", "request_cache_expiry"
    )
    /**
     * Each adapter lookup receives the Kotlin property name, which Moshi uses to describe the
     * field in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "requestHash")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "requestCached")
    /**
     * One adapter serves all nine list properties because each is List<AnimeItem?>?; the "other"
     * name only labels it.
     */
    private val nullableListOfAnimeItemAdapter: JsonAdapter<List<AnimeItem?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AnimeItem::class.java
            ),
            emptySet(),
            "other"
        )
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "requestCacheExpiry")

    /**
     * Filled lazily on the first read that needs defaults; parallel readers may both resolve the
     * constructor, but each finds the same one, so either stored value works.
     */
    @Volatile
    private var constructorRef: Constructor<JikanScheduleResponse>? = null
    override fun fromJson(reader: JsonReader): JikanScheduleResponse {
        // Each cleared bit marks an optional property that was present in the JSON
        var mask: Int = -1
        // The required fields start as null so that their absence can be detected once the object
        // ends.
        var requestHash: String? = null
        var requestCached: Boolean? = null
        var other: List<AnimeItem?>? = null
        var unknown: List<AnimeItem?>? = null
        var sunday: List<AnimeItem?>? = null
        var saturday: List<AnimeItem?>? = null
        var friday: List<AnimeItem?>? = null
        var thursday: List<AnimeItem?>? = null
        var wednesday: List<AnimeItem?>? = null
        var tuesday: List<AnimeItem?>? = null
        var monday: List<AnimeItem?>? = null
        var requestCacheExpiry: Int? = null
        reader.beginObject()
        // The loops end only through a return or a thrown exception, once hasNext reports no more
        // names.
        while (true) {
            while (true) {
                if (!reader.hasNext()) {
                    reader.endObject()
                    var localConstructor: Constructor<JikanScheduleResponse>?
                    if (mask == -2045) {
                        // A required field that is still null here was absent from the object,
                        // because a JSON null already threw during the read; missingProperty
                        // reports both the Kotlin and JSON names.
                        var requestHashValue: String = requestHash ?: throw Util.missingProperty(
                            "requestHash",
                            "request_hash",
                            reader
                        )
                        var requestCachedValue: Boolean = requestCached
                            ?: throw Util.missingProperty("requestCached", "request_cached", reader)
                        return JikanScheduleResponse(requestHashValue,
                            requestCachedValue,
                            other,
                            unknown,
                            sunday,
                            saturday,
                            friday,
                            thursday,
                            wednesday,
                            tuesday,
                            monday,
                             requestCacheExpiry ?: throw Util.missingProperty("requestCacheExpiry", "request_cache_expiry", reader))
                    } else {
                        localConstructor = this.constructorRef
                        if (localConstructor == null) {
                            val responseClass: Class<JikanScheduleResponse> = JikanScheduleResponse::class.java
                            // The parameters mirror the primary constructor's twelve, followed by
                            // the Int mask and the default-constructor marker, so changing the
                            // data class's properties changes this signature.
                            localConstructor = responseClass.getDeclaredConstructor(
                                                 String::class.java,
                                                 Boolean::class.javaPrimitiveType,
                                                 List::class.java,
                                                 List::class.java, List::class.java,
                                                 List::class.java, List::class.java,
                                                 List::class.java, List::class.java,
                                                 List::class.java, List::class.java,
                                                 Int::class.javaPrimitiveType,
                                                 Int::class.javaPrimitiveType,
                                                 Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also { this.constructorRef = it }
                        }
                        // Example: with only friday and monday among the lists, mask is -1 & -65 &
                        // -1025 = -1089, so the seven other list parameters take their null
                        // defaults. The required values are still checked before the call.
                        return localConstructor!!.newInstance(
                            requestHash ?: throw Util.missingProperty("requestHash", "request_hash", reader),
                            requestCached ?: throw Util.missingProperty("requestCached", "request_cached", reader),
                            other, unknown, sunday, saturday, friday, thursday, wednesday, tuesday, monday,
                            requestCacheExpiry ?: throw Util.missingProperty("requestCacheExpiry", "request_cache_expiry", reader),
                            mask,  null)!!
                    }
                }

                // selectName returns the key's index in options, or -1 for any name not listed
                // there.
                when (reader.selectName(this.options)) {
                    -1 -> {
                        // Skipping both the name and its value keeps the reader aligned so that
                        // later keys parse normally.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // Unlike the list fields, a required value that is present but null fails
                        // at once through unexpectedNull instead of waiting for the final missing
                        // check.
                        requestHash = this.stringAdapter.fromJson(reader)
                        if (requestHash == null) {
                            throw Util.unexpectedNull("requestHash", "request_hash", reader)
                        }
                    }
                    1 -> {
                        requestCached = this.booleanAdapter.fromJson(reader)
                        if (requestCached == null) {
                            throw Util.unexpectedNull("requestCached", "request_cached", reader)
                        }
                    }
                    2 -> {
                        other = this.nullableListOfAnimeItemAdapter.fromJson(reader)
                        // This clears bit 4, which is parameter 2; each list branch clears the bit
                        // matching its constructor position, up to 1024 for monday.
                        mask = mask and -5
                    }
                    3 -> {
                        unknown = this.nullableListOfAnimeItemAdapter.fromJson(reader)
                        mask = mask and -9
                    }
                    4 -> {
                        sunday = this.nullableListOfAnimeItemAdapter.fromJson(reader)
                        mask = mask and -17
                    }
                    5 -> {
                        saturday = this.nullableListOfAnimeItemAdapter.fromJson(reader)
                        mask = mask and -33
                    }
                    6 -> {
                        friday = this.nullableListOfAnimeItemAdapter.fromJson(reader)
                        mask = mask and -65
                    }
                    7 -> {
                        thursday = this.nullableListOfAnimeItemAdapter.fromJson(reader)
                        mask = mask and -129
                    }
                    8 -> {
                        wednesday = this.nullableListOfAnimeItemAdapter.fromJson(reader)
                        mask = mask and -257
                    }
                    9 -> {
                        tuesday = this.nullableListOfAnimeItemAdapter.fromJson(reader)
                        mask = mask and -513
                    }
                    10 -> {
                        monday = this.nullableListOfAnimeItemAdapter.fromJson(reader)
                        mask = mask and -1025
                    }
                    11 -> {
                        // This field gets the same immediate null rejection as the other required
                        // fields.
                        requestCacheExpiry = this.intAdapter.fromJson(reader)
                        if (requestCacheExpiry == null) {
                            throw Util.unexpectedNull(
                                "requestCacheExpiry",
                                "request_cache_expiry",
                                reader
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Every key is written even when its value is null; whether a null entry appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: JikanScheduleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("request_hash")
            stringAdapter.toJson(writer, value_.requestHash)
            writer.name("request_cached")
            booleanAdapter.toJson(writer, value_.requestCached)
            writer.name("other")
            nullableListOfAnimeItemAdapter.toJson(writer, value_.other)
            writer.name("unknown")
            nullableListOfAnimeItemAdapter.toJson(writer, value_.unknown)
            writer.name("sunday")
            nullableListOfAnimeItemAdapter.toJson(writer, value_.sunday)
            writer.name("saturday")
            nullableListOfAnimeItemAdapter.toJson(writer, value_.saturday)
            writer.name("friday")
            nullableListOfAnimeItemAdapter.toJson(writer, value_.friday)
            writer.name("thursday")
            nullableListOfAnimeItemAdapter.toJson(writer, value_.thursday)
            writer.name("wednesday")
            nullableListOfAnimeItemAdapter.toJson(writer, value_.wednesday)
            writer.name("tuesday")
            nullableListOfAnimeItemAdapter.toJson(writer, value_.tuesday)
            writer.name("monday")
            nullableListOfAnimeItemAdapter.toJson(writer, value_.monday)
            writer.name("request_cache_expiry")
            intAdapter.toJson(writer, value_.requestCacheExpiry)
            writer.endObject()
        }
    }

    /**
     * This is a fixed label shown when the adapter is logged or printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(JikanScheduleResponse)"
    }
}
