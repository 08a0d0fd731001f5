/*
 * Reports storage sizes in whole mebibytes, either for the external storage directory or for the
 * system root directory, picked by a boolean flag. Each public method builds a fresh StatFs
 * through getStatFs, multiplies a block count by the block size in long arithmetic, divides by
 * 1024*1024 and truncates the result to int.
 */
package com.evrivel.ue4;

import android.os.Environment;
import android.os.StatFs;

public class DiskUtil
{
	private static final long BYTES_PER_MB = 1024 * 1024;
	
	public static String externalStoragePath()
	{
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static int totalSpace(boolean isExtStore)
	{
		StatFs sf = getStatFs(isExtStore);
		long totalBlocks = sf.getBlockCountLong();
		long blockSize = sf.getBlockSizeLong();
		long spaceBytes = totalBlocks * blockSize;
		// Example: 4,000,000 blocks of 4096 bytes gives 16,384,000,000 bytes, which is 15625 MB.
		return (int)( spaceBytes / BYTES_PER_MB );
	}
	
	public static int freeSpace(boolean isExtStore)
	{
		StatFs sf = getStatFs(isExtStore);
		long freeBlocks = sf.getAvailableBlocksLong();
		long blockSize = sf.getBlockSizeLong();
		long spaceBytes = freeBlocks * blockSize;
		return (int)( spaceBytes / BYTES_PER_MB );
	}
	
	public static int busySpace(boolean isExtStore)
	{
		StatFs sf = getStatFs(isExtStore);
		long totalBlocks = sf.getBlockCountLong();
		long blockSize = sf.getBlockSizeLong();
		long totalBytes = totalBlocks * blockSize;
		long freeBlocks = sf.getAvailableBlocksLong();
		long freeBytes =  freeBlocks * blockSize;
		// Uses available blocks rather than all free blocks, so blocks reserved from the app count
		// as busy.
		return (int)( ( totalBytes - freeBytes ) / BYTES_PER_MB );
	}
	
	private static StatFs getStatFs(boolean isExtStore)
	{
		// true selects the external storage directory and false selects
		// Environment.getRootDirectory().
		String path = (isExtStore ? Environment.getExternalStorageDirectory().getAbsolutePath() : Environment.getRootDirectory().getAbsolutePath() );
		return new StatFs(path);
	}

}
