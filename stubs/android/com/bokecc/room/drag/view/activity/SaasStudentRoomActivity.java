/*
 * Plain stand-in for the CC classroom module's SaasStudentRoomActivity, which DemoApplication
 * names when it closes classroom screens on a forced logout. Behaves as the StudentRoomActivity
 * stand-in.
 */
package com.bokecc.room.drag.view.activity;

import com.bokecc.room.ui.view.activity.StudentRoomActivity;

public class SaasStudentRoomActivity extends StudentRoomActivity {
}
