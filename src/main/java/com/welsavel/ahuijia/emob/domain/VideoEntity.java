/*
 * Plain holder for a video's id, title, duration, path, size.
 */
package com.welsavel.ahuijia.emob.domain;

public class VideoEntity {
    public int ID;
    public String title;
    public int duration;
    public String filePath;
    public int size;
}
