/*
 * Abstract entry point for integer-keyed loaders. create builds the concrete LoaderControllerImpl
 * from an owner that satisfies both g and v_2, and LoaderCallbacks lets a caller create a
 * DataLoader, receive its data and react to its reset.
 */
package app.loader;

import android.os.Bundle;

import androidx.lifecycle.g;
import androidx.lifecycle.v_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import app.data.DataLoader;

public abstract class LoaderController {
	public static <T extends g & v_2> LoaderController create(T lifecycleOwner) {
		// The owner is passed twice: as itself, and as the result of its W() call after the cast
		// to v_2.
		return new LoaderControllerImpl(lifecycleOwner, ((v_2)lifecycleOwner).W());
	}

	public abstract <D> DataLoader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback);

	@Deprecated
	public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

	public interface LoaderCallbacks<D> {
		DataLoader<D> onCreateLoader(int id, Bundle args);

		void onLoadFinished(DataLoader<D> loader, D data);

		void onLoaderReset(DataLoader<D> loader);
	}
}
