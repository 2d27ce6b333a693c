/*
 * Unlike the region-changed event, this one requires a non-null RegionVO.
 */
package com.rentalia.app.data.event

import com.rentalia.app.data.RegionVO

class UcomiEventRegionUpdate(var region: RegionVO) {
}
