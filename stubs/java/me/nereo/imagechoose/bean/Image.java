// Stand-in for the image-chooser library's me.nereo.imagechoose.bean.Image (not served): one
// picture from the media store. The app reads only its path, so name and time are not kept.
package me.nereo.imagechoose.bean;

public class Image {
    public String path;

    public Image(String path, String name, long time) {
        this.path = path;
    }
}
