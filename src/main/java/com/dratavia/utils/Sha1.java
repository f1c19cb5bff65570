package com.dratavia.utils;

import com.dratavia.util.FileHasher;

/**
 * SHA-1 of a file, as the upload code names it.
 */
public class Sha1 {

	/** Lowercase hex SHA-1 of the file at path, or null if it cannot be read. */
	public static String generate(String path) {
		return FileHasher.computeSha1(path);
	}
}
