package app.platform.sdk

import k9.a_2
import r9.b_2
import r9.c_2

open class PlatformSelector : a_2() {

    // Android releases below 24 get b_2; anything else, including non-Android, gets s9.a_2.
    final override fun b(): c_2 {
        return if (BuildVersion.sdkInt?.let { it < 24 } == true) {
            b_2()
        } else {
            s9.a_2()
        }
    }

    // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive.
    object BuildVersion {
        /**
         * Reflection lets this run off Android; a failed lookup or non-Int value gives null.
         */
        val sdkInt: Int? = runCatching {
            // The escaped dollar names the nested VERSION class in binary form.
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
