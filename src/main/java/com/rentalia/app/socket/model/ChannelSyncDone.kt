/*
 * Holds one channel's sync result: added and updated snaps, deleted Long ids.
 */
package com.rentalia.app.socket.model

import com.rentalia.app.data.Snap

class ChannelSyncDone(
  val spaceId: Long,
  val channelId: Long,
  val addList: List<Snap>,
  val updateList: List<Snap>,
  val deleteList: List<Long>

)
