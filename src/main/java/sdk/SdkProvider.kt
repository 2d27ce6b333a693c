package sdk

import provider.Provider

/**
 * The [Provider] for SDK 34 and later, chosen by app.compat.SdkGatedProvider.
 */
class SdkProvider : Provider
