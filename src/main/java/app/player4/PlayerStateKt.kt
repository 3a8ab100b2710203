package app.player4

import app.resources.DeviceInfoProvider

// 2 is the platform value for landscape orientation
fun DeviceInfoProvider.isLandscape(): Boolean =
    getOrientation() == 2
