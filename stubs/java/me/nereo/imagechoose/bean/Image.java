// Stand-in for the image-chooser library's me.nereo.imagechoose.bean.Image (not served): one
// picture from the media store. Equal when the paths are equal.
package me.nereo.imagechoose.bean;

public class Image {
    public String path;
    public String name;
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Image && (path == null ? ((Image) o).path == null : path.equals(((Image) o).path));
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
