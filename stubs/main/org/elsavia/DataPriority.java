// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// DataPriority: the priority a captured frame is sent with.
package org.elsavia;

public enum DataPriority { LOW, NORMAL, HIGH }
