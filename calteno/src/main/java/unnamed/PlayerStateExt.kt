package unnamed

import com.calteno.open.mediacore.interfaces.IState
import com.calteno.open.mediacore.interfaces.IPlayerEnv

/** Kotlin forms of PlayerStateUtil2's state reads on a player env. */
fun <T : IState> IPlayerEnv.getState(dimension: Class<T>): T = PlayerStateUtil2.getState(this, dimension)

/** True when the env is in one of the states; a missing env is in none. */
fun IPlayerEnv?.isAnyState(vararg states: IState): Boolean = this != null && PlayerStateUtil2.isAnyState(this, *states)
