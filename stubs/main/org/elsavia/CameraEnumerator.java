// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// CameraEnumerator: lists the device's cameras and creates capturers for them.
package org.elsavia;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);


    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
