/*
 * Describes a named Lottie shape group that holds child content providers and a hidden flag, and
 * turns into drawable content on request. The item list is stored by reference as passed in.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ContentProvider2 {
    public final String name;
	public final List<ContentProvider2> items;
    public final boolean hidden;


    public ShapeGroup(String name, List<ContentProvider2> items, boolean hidden) {
		this.name = name;
		this.items = items;
        this.hidden = hidden;
    }

    @Override
	public Content toContent(LottieDrawable drawable, BaseLayer layer) {
		// Wraps the drawable, the layer and this group in a GroupContent.
		return new GroupContent(drawable, layer, this);
	}


	public String getName() {
		return name;
	}

    public boolean isHidden() {
        return hidden;
    }


	public List<ContentProvider2> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "ShapeGroup{name='"
				+ name
				+ "' Shapes: "
				+ Arrays.toString(items.toArray())
				+ "}";
	}

}
