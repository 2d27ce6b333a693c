package app.compat

import platform.BaseProvider
import provider.Provider
import sdk.SdkProvider

/**
 * Dùng [SdkProvider] khi SDK >= 34 hoặc khi không đọc được SDK; ngược lại dùng lớp cha.
 */
open class SdkGatedProvider : BaseProvider() {

    /** Đọc SDK_INT qua reflection; null nếu lỗi hoặc giá trị không dương. */
    private object SdkVersion {
        val sdkInt: Int? = try {
            // Reflection keeps this loadable off Android; any failure yields null, and a zero or
            // negative value is also treated as unknown.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (t: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }

    private fun isSdkAtLeast(minSdk: Int): Boolean {
        // An unknown SDK counts as new enough, so the SdkProvider path is the default when the
        // version cannot be read.
        val v = SdkVersion.sdkInt ?: return true
        return v >= minSdk
    }

    override fun createProvider(): Provider =
        if (isSdkAtLeast(34)) {
            SdkProvider()
        } else {
            super.createProvider()
        }
}
