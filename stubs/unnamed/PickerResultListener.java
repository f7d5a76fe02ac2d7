// Stand-in for the image-picker library's result callback (no registry serves it): receives the
// files that ImagePicker.handleResult copied, any error, and the end of the pick.
package unnamed;

import java.io.File;
import java.util.List;

public abstract class PickerResultListener {

    public abstract void onImagesPicked(List<File> imageFiles, ImagePicker.Source source, int type);

    public abstract void onError(Exception e, ImagePicker.Source source, int type);

    public abstract void onFinished(ImagePicker.Source source, int type);
}
