package provider

/**
 * What a [platform.BaseProvider] hands out for the running platform.
 */
interface Provider
