/*
 * Abstract view of a node in a document tree. It has a parent link, a name, type checks, a file
 * listing and directory creation.
 */
package documentfile;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

public abstract class DocumentFile {
    public final DocumentFile parent;

    public DocumentFile(DocumentFile parent) {
        this.parent = parent;
    }

    public static DocumentFile fromTreeUri(Context context, Uri treeUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Builds the URI of the tree's root document, so the returned node has no parent.
            return new TreeDocumentFile(null, context, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
        }
        // Below Lollipop the tree APIs do not exist, so callers must handle null.
        return null;
    }

    public DocumentFile findFile(String displayName) {
        // A linear scan of listFiles: the first exact, case-sensitive name match wins, and null
        // means nothing matched.
        for (DocumentFile doc : listFiles()) {
            if (displayName.equals(doc.getName())) {
                return doc;
            }
        }
        return null;
    }

    public abstract DocumentFile createDirectory(String name);

    public abstract boolean isDirectory();

    public abstract String getName();

    public abstract boolean isFile();

    public abstract DocumentFile[] listFiles();
}
