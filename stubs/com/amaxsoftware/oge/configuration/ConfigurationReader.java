package com.amaxsoftware.oge.configuration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Xml;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.IDrawer;
import com.amaxsoftware.oge.objects.sprite.Sprite;
import com.amaxsoftware.oge.utils.Parameters;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's configuration reader. Its files are plain XML in the assets:
 * context: the root element's attributes are the context's parameters;
 * resources: {@code <texture name file/>}, a PNG in the assets uploaded as a GL texture;
 * scene: {@code <sprite name texture drawer x y z rx ry rz width height life/>}.
 */
public class ConfigurationReader {

    private final OGEContext context;

    public ConfigurationReader(OGEContext context) {
        this.context = context;
    }

    public void readContextConfigurationFromAssets(String file) {
        context.getParameters().putAll(read(file).get(0));
    }

    public void readResourcesConfigurationFromAssets(String file) {
        List<Parameters> elements = read(file);
        for (Parameters texture : elements.subList(1, elements.size())) {
            context.getTextures().put(texture.get("name"), loadTexture(texture.get("file")));
        }
    }

    /** Each sprite's drawer is made from its class name and initialised before the sprite joins the objects. */
    public void readSceneConfigurationFromAssets(String file) {
        List<Parameters> elements = read(file);
        for (Parameters sprite : elements.subList(1, elements.size())) {
            IDrawer drawer;
            try {
                drawer = (IDrawer) Class.forName(sprite.get("drawer")).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make drawer " + sprite.get("drawer"), e);
            }
            drawer.init(context.getAndroidContext(), context, sprite);
            int texture = context.getTextures().get(sprite.get("texture"));
            context.getObjects().put(sprite.get("name"), new Sprite(context.getScene(), sprite, texture, drawer));
        }
    }

    /** Reads name.resources.xml, then name.scene.xml. */
    public void readResourcesScenePair(String name) {
        readResourcesConfigurationFromAssets(name + ".resources.xml");
        readSceneConfigurationFromAssets(name + ".scene.xml");
    }

    /** Reads folder/resources.xml, then folder/scene.xml. */
    public void readResourcesSceneDir(String folder) {
        readResourcesConfigurationFromAssets(folder + "/resources.xml");
        readSceneConfigurationFromAssets(folder + "/scene.xml");
    }

    private int loadTexture(String file) {
        Bitmap bitmap;
        try (InputStream in = context.getAndroidContext().getAssets().open(file)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        return textures[0];
    }

    private List<Parameters> read(String file) {
        try {
            return readElements(context.getAndroidContext(), file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The attributes of every element of an XML asset, in document order, the root first. */
    public static List<Parameters> readElements(Context context, String file) throws IOException {
        try (InputStream in = context.getAssets().open(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            List<Parameters> elements = new ArrayList<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Parameters attributes = new Parameters();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    elements.add(attributes);
                }
            }
            return elements;
        } catch (XmlPullParserException e) {
            throw new IOException("cannot parse " + file, e);
        }
    }
}
