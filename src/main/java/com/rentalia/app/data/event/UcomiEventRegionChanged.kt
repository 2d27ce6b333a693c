/*
 * Carries a nullable RegionVO, so receivers must handle a missing region.
 */
package com.rentalia.app.data.event

import com.rentalia.app.data.RegionVO

class UcomiEventRegionChanged(var region: RegionVO?) {
}
