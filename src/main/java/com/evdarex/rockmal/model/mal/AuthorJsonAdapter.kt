/*
 * Converts Author to and from a JSON object with node and role keys. Reading hands the nested node
 * object to the AuthorNode adapter obtained from Moshi. It keeps the last value seen for each key,
 * skips unknown keys, and throws if either key is null or absent. Writing emits node then role and
 * rejects a null Author.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Author>() {
    private val options: JsonReader.Options = JsonReader.Options.of("node", "role")

    /**
     * Nested node objects are parsed by whatever adapter Moshi supplies for AuthorNode.
     */
    private val nodeAdapter: JsonAdapter<AuthorNode> = moshi.adapter(AuthorNode::class.java,
            emptySet(), "node")

    private val roleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "role")

    override fun fromJson(reader: JsonReader): Author {
        reader.beginObject()
        var node: AuthorNode? = null
        var role: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> node = nodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("node", "node", reader)
                1 -> role = roleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("role", "role", reader)
            }
        }
        reader.endObject()
        // The checks run in order, so a missing node is reported before a missing role.
        return Author(
                node = node ?: throw Util.missingProperty("node", "node", reader),
                role = role ?: throw Util.missingProperty("role", "role", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Author?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("node")
        nodeAdapter.toJson(writer, value.node)
        writer.name("role")
        roleAdapter.toJson(writer, value.role)
        writer.endObject()
    }

    override fun toString() =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("Author").append(')')
        }
}
