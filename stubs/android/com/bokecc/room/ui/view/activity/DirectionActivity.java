/*
 * Plain stand-in for the CC classroom module's DirectionActivity, which DemoApplication names when
 * it closes classroom screens on a forced logout. Behaves as the StudentRoomActivity stand-in.
 */
package com.bokecc.room.ui.view.activity;

public class DirectionActivity extends StudentRoomActivity {
}
