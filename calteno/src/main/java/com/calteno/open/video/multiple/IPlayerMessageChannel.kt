/*
 * Declares player callbacks for play and display state changes, interruptions, errors, definition
 * switches and entering the foreground. Every method has an empty default body, so an implementer
 * overrides only the events it needs.
 */
package com.calteno.open.video.multiple

import com.calteno.open.mediacore.state.PlayerStateData
import com.calteno.open.video.controller.state.PlayerExtendStateData
import unnamed.Definition
import unnamed.ItemInfo3

interface IPlayerMessageChannel {
	/** 播放状态发生变化 */
	fun onPlayStateChanged(preState: PlayerStateData.PlayStatus?, curState: PlayerStateData.PlayStatus) {

	}

	/** 播放器中断原因 */
	fun onInterrupted(interruptedFrom: Int) {

	}

	fun onError(errorInfo: ItemInfo3?) {

	}

	/** 显示状态发生变化 */
	fun onDisplayStateChanged(preState: PlayerExtendStateData.DisplayStatus?, curState: PlayerExtendStateData.DisplayStatus?, playStatus: PlayerStateData.PlayStatus?) {

	}

	fun onSwitchDefinition(definition: Definition?) {

	}

	/** 播放器进入前台 */
	fun onEnterForeground(playStatus: PlayerStateData.PlayStatus) {

	}
}
