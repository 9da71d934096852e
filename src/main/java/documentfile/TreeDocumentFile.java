/*
 * Wraps one document URI of a storage access framework tree and answers each question with a fresh
 * content resolver query, so nothing is cached. The name and both type tests each read one column
 * through queryString. listFiles queries this document's children and wraps each child ID in a new
 * instance whose parent is this one. createDirectory likewise wraps the URI that the provider
 * returns.
 */
package documentfile;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;

/**
 * A document in a tree that the storage access framework granted, read through its provider.
 * Failed queries answer null, false or no children.
 */
public final class TreeDocumentFile extends DocumentFile {
    public final Context context;
    public final Uri uri;

    public TreeDocumentFile(DocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public DocumentFile createDirectory(String name) {
        try {
            Uri result = DocumentsContract.createDocument(context.getContentResolver(), uri,
                    DocumentsContract.Document.MIME_TYPE_DIR, name);
            // A provider that returns no URI gives null, the same as a thrown exception.
            return result != null ? new TreeDocumentFile(this, context, result) : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isDirectory() {
        // A missing MIME type gives null, which equals nothing, so an unreadable document is not a
        // directory.
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(queryString(DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    @Override
    public String getName() {
        return queryString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    }

    @Override
    public boolean isFile() {
        String type = queryString(DocumentsContract.Document.COLUMN_MIME_TYPE);
        // An empty or missing type counts as neither file nor directory, so both tests can be
        // false at once.
        return type != null && !type.isEmpty() && !DocumentsContract.Document.MIME_TYPE_DIR.equals(type);
    }

    @Override
    public DocumentFile[] listFiles() {
        // Uses this document's own ID, so the listing covers this document's children within the
        // same tree grant.
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        ArrayList<DocumentFile> files = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(children,
                new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                files.add(new TreeDocumentFile(this, context,
                        DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0))));
            }
        } catch (Exception e) {
            // listed as far as the provider answered
        }
        return files.toArray(new DocumentFile[0]);
    }

    private String queryString(String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            // Only the first row is read; a null value or an empty result gives null.
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
