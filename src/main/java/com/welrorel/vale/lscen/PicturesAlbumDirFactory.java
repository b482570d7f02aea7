/*
 * Names a folder after the album inside the shared public Pictures directory; it only builds the
 * File and does not create the folder.
 */
package com.welrorel.vale.lscen;

import android.os.Environment;

import java.io.File;

class PicturesAlbumDirFactory extends AlbumStorageDirFactory {
	@Override
	public File getAlbumStorageDir(String albumName) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
	}
}
