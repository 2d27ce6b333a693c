/*
 * Open base class whose createProvider returns the instance itself unless a subclass overrides it.
 */
package platform

import provider.Provider

/**
 * Hands out the [Provider] for older platforms: itself. Subclasses such as
 * app.compat.SdkGatedProvider pick another one for newer SDK levels.
 */
open class BaseProvider : Provider {
    open fun createProvider(): Provider = this
}
