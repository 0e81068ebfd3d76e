/*
 * Packs files and directory trees into zip archives and extracts them, optionally encrypting each
 * entry's bytes with a password-based cipher. Every zip overload opens a CRC-checked
 * ZipOutputStream and hands the source to addToZip, which recurses through directories building
 * slash-separated entry names. Every unzip overload wraps the archive in a ZipInputStream and
 * passes it to the unzip(ZipInputStream, File, String) core. With a password, each entry's data is
 * an 8-byte random salt followed by ciphertext, and extraction needs the same password to reverse
 * it.
 */
package oms.mmc.fileutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class ZipUtils {
	/**
	 * JCE name of the password-based cipher used in both directions; zip and unzip also both fix
	 * the iteration count at 100.
	 */
	private static final String ALGORITHM = "PBEWithMD5AndDES";
	/**
	 * 16 KiB copy buffer for unencrypted entries; encrypted entries use a 64-byte buffer instead.
	 */
	static final int BUFFER_SIZE = 16 * 1024;

	/**
	 * Zip 文件夹加密的 压缩zip
	 */
	public static void zip(String zipFilePath, String srcPath, String password) throws Exception {
		File srcFile = new File(srcPath);
		zip(zipFilePath, srcFile, password);
	}
	public static void zip(String zipFilePath, File srcFile, String password) throws Exception {
		FileOutputStream out = new FileOutputStream(zipFilePath);
		CheckedOutputStream cos = new CheckedOutputStream(out, new CRC32());// 设置校验码
		ZipOutputStream zos = new ZipOutputStream(cos);
		// An empty base means the source's own name becomes the top-level entry, e.g. zipping a
		// folder docs yields docs/ and docs/a.txt.
		String basedir = "";// 压缩包内图层
		try {
			addToZip(zos, srcFile, basedir, password);
		} finally {
			zos.close();
		}
	}

	/**
	 * 普通压缩包 通过 路径 字符串 先转 文件 然后 压缩
	 */
	public static void zip(String zipFilePath, String srcPath) throws Exception {
		File srcFile = new File(srcPath);
		zip(zipFilePath, srcFile, null);
	}

	/**
	 * 普通压缩包
	 */
	public static void zip(File zipFile, File srcFile) throws Exception {
		FileOutputStream out = new FileOutputStream(zipFile);
		CheckedOutputStream cos = new CheckedOutputStream(out, new CRC32());// 设置校验码
		ZipOutputStream zos = new ZipOutputStream(cos);
		String basedir = "";
		try {
			addToZip(zos, srcFile, basedir, null);
		} finally {
			zos.close();
		}
	}

	/**
	 * 多文件，统一加密压缩
	 */
	public static void zip(String zipFilePath, String password, File... files) throws Exception {
		File zipFile = new File(zipFilePath);
		File fileParentFile = zipFile.getParentFile();
		// Unlike the other overloads, this one creates missing parent directories of the archive
		// before opening it.
		if (fileParentFile != null && !fileParentFile.exists()) {
			fileParentFile.mkdirs();
		}

		FileOutputStream out = new FileOutputStream(zipFile);
		CheckedOutputStream cos = new CheckedOutputStream(out, new CRC32());// 设置校验码
		ZipOutputStream zos = new ZipOutputStream(cos);
		String basedir = "";// 压缩包内图层
		int length = files.length;
		try {
			for (int i = 0; i < length; i++) {
				// Each file or folder lands at the archive root under its own name; two inputs
				// with the same name produce duplicate entry names, which ZipOutputStream rejects
				// with a ZipException.
				addToZip(zos, files[i], basedir, password);
			}
		} finally {
			zos.close();
		}
	}

	/**
	 * Zip 文件夹加密的 压缩zip
	 */
	public static void zip(File zipFile, File srcFile, String password) throws Exception {
		FileOutputStream out = new FileOutputStream(zipFile);
		CheckedOutputStream cos = new CheckedOutputStream(out, new CRC32());// 设置校验码
		ZipOutputStream zos = new ZipOutputStream(cos);
		String basedir = "";// 压缩包内图层
		try {
			addToZip(zos, srcFile, basedir, password);
		} finally {
			zos.close();
		}
	}

	/**
	 * 压缩文件和文件夹
	 * 
	 * @param zos
	 *            用户压缩的Out流
	 * @param srcFile
	 *            要压缩的文件/文件夹
	 * @param basedir
	 *            当前文件/夹 相对 于 压缩包 的 相对路径 (压缩包 内 名称)
	 */
	public static void addToZip(ZipOutputStream zos, File srcFile, String basedir, String password) throws Exception {
		if (!srcFile.isDirectory()) {
			String fileName = srcFile.getName();

			// Joins base and name with exactly one slash: base "" gives a.txt, while "docs/" or
			// "docs" gives docs/a.txt.
			String basedirNew = FileUtils.isEmpty(basedir) ? (fileName)
					: (basedir.charAt(basedir.length() - 1) == '/' ? basedir + fileName : basedir + "/" + fileName);
			ZipEntry entry = new ZipEntry(basedirNew);
			zos.putNextEntry(entry);

			FileInputStream is = new FileInputStream(srcFile);
			try {
			if (FileUtils.isEmpty(password)) {
				byte[] buffer = new byte[BUFFER_SIZE];
				int readIndex = 0;

				while ((readIndex = is.read(buffer)) != -1) {
					zos.write(buffer, 0, readIndex);
				}
				is.close();
			} else {
				// The key is derived from the password; a fresh random salt per entry means the
				// same file encrypts differently each time.
				PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray());
				SecretKeyFactory keyFac = SecretKeyFactory.getInstance(ALGORITHM);
				SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

				byte[] salt = new byte[8];
				SecureRandom random = new SecureRandom();
				random.nextBytes(salt);

				PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 100);
				Cipher pbeCipher = Cipher.getInstance(ALGORITHM);
				pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
				// The salt is stored unencrypted as the first 8 bytes of the entry so unzip can
				// rebuild the same cipher parameters.
				zos.write(salt);// 8 salt Bytes

				byte[] buffer = new byte[64];
				int readIndex = 0;
				while ((readIndex = is.read(buffer)) != -1) {
					// update may hold back an incomplete cipher block and return null for short
					// input, hence the check.
					byte[] encrypt = pbeCipher.update(buffer, 0, readIndex);
					if (encrypt != null) {
						zos.write(encrypt);
					}
				}
				// doFinal emits the last, padded block; without it the entry's tail would be lost
				// and decryption would fail.
				byte[] encrypt = pbeCipher.doFinal();
				if (encrypt != null) {
					zos.write(encrypt);
				}
				is.close();
				zos.flush();
			}
			} finally {
				is.close();
			}
		} else {
			String dirName = "";
			if (FileUtils.isEmpty(basedir)) {
				dirName = srcFile.getName() + "/";
			} else if (basedir.charAt(basedir.length() - 1) == '/') {
				dirName = basedir + srcFile.getName() + "/";
			} else {
				dirName = basedir + "/" + srcFile.getName() + "/";
			}
			File[] sourceFiles = srcFile.listFiles();
			ZipEntry entry = new ZipEntry(dirName);
			// The directory entry is written before its children, so extraction meets it first; an
			// empty folder still survives as this entry alone.
			zos.putNextEntry(entry);
			for (int i = 0; i < sourceFiles.length; i++) {
				// Children take dirName as their base, so nesting accumulates, e.g.
				// docs/sub/b.txt.
				addToZip(zos, sourceFiles[i], dirName, password);
			}
		}
	}

	/********************************** 解压缩 *************************************/

	/**
	 * 不是加密压缩包 的解压缩
	 */
	public static void unzip(String zipFilePath, String destPath) throws Exception {
		ZipInputStream zirOut = new ZipInputStream(new FileInputStream(zipFilePath));
		File dstFile = new File(destPath);
		unzip(zirOut, dstFile, null);
	}

	/**
	 * zip 加密包的解压缩
	 * 
	 * @param zipFilePath
	 *            zip文件路径
	 * @param destPath
	 *            输出文件夹
	 * @param password
	 *            解压密码
	 */
	public static void unzip(String zipFilePath, String destPath, String password) throws Exception {
		ZipInputStream zirOut = new ZipInputStream(new FileInputStream(zipFilePath));
		File dstFile = new File(destPath);
		unzip(zirOut, dstFile, password);
	}

	/**
	 * 不是加密压缩包 的解压缩
	 */
	public static void unzip(File zipFile, File destFile) throws Exception {
		ZipInputStream zirOut = new ZipInputStream(new FileInputStream(zipFile));
		unzip(zirOut, destFile, null);
	}

	/**
	 * zip 加密包的解压缩
	 */
	public static void unzip(File zipFile, File destFile, String password) throws Exception {
		ZipInputStream zirOut = new ZipInputStream(new FileInputStream(zipFile));
		unzip(zirOut, destFile, password);
	}

	/**
	 * zip 加密包的解压缩
	 */
	public static void unzip(File zipFile, String destFile, String password) throws Exception {
		ZipInputStream zirOut = new ZipInputStream(new FileInputStream(zipFile));
		File dstFile = new File(destFile);
		unzip(zirOut, dstFile, password);
	}

	/**
	 * Resolves an entry name against the destination and throws IOException if its canonical path
	 * leaves it: with destination /data/out, "../x" resolves to /data/x, which neither equals
	 * /data/out nor starts with /data/out/, so it is rejected.
	 */
	private static File resolveEntry(File dstFile, String name) throws IOException {
		File target = new File(dstFile, name);
		String base = dstFile.getCanonicalPath();
		String path = target.getCanonicalPath();
		// Appending the separator stops a sibling such as /data/outside from passing the prefix
		// test for /data/out.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!path.equals(base) && !path.startsWith(prefix)) {
			throw new IOException("Entry is outside of the target dir: " + name);
		}
		return target;
	}

	/**
	 * @param zis
	 *            压缩包输入流
	 * @param dstFile
	 *            输出文件夹
	 * @param password
	 *            解压密码
	 */
	public static void unzip(ZipInputStream zis, File dstFile, String password) throws Exception {
		// Creates the destination tree if absent; every entry is then resolved relative to it.
		if (!dstFile.exists()) {
			dstFile.mkdirs();
		}

		FileOutputStream fos = null;
		try {
			ZipEntry entry = null;
			while ((entry = zis.getNextEntry()) != null) {
				if (entry.isDirectory()) {
					String dir = entry.getName();
					// Drops the trailing slash before resolving; mkdir creates only the last
					// level, while file entries below create any missing parents with mkdirs.
					dir = dir.substring(0, dir.length() - 1);
					File dstInternalDirFile = resolveEntry(dstFile, dir);
					
					dstInternalDirFile.mkdir();
					continue;
				}

				File dstInternalFile = resolveEntry(dstFile, entry.getName());
				dstInternalFile.getParentFile().mkdirs();
				dstInternalFile.createNewFile();
				fos = new FileOutputStream(dstInternalFile);

				// A null or whitespace-only password means entries are copied as plain bytes;
				// otherwise each entry is expected to have the salt-plus-ciphertext layout written
				// by addToZip.
				if (password == null || password.trim().equals("")) {
					byte[] buffer = new byte[BUFFER_SIZE];
					int readIndex = 0;
					// read returns -1 at the end of the current entry, not of the archive, so this
					// copies exactly one entry.
					while ((readIndex = zis.read(buffer)) != -1) {
						fos.write(buffer, 0, readIndex);
					}
					fos.close();
				} else {
					PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray());
					SecretKeyFactory keyFac = SecretKeyFactory.getInstance(ALGORITHM);
					SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

					byte[] salt = new byte[8];
					// Consumes the start of the entry as the salt written by addToZip, so the loop
					// below sees only ciphertext.
					zis.read(salt);

					PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 100);
					Cipher pbeCipher = Cipher.getInstance(ALGORITHM);
					pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);

					byte[] buffer = new byte[64];
					int readIndex = 0;
					while ((readIndex = zis.read(buffer)) != -1) {
						byte[] updateByte = pbeCipher.update(buffer, 0, readIndex);
						if (updateByte != null) {
							fos.write(updateByte);
						}
					}
					// doFinal checks and strips the padding; a wrong password typically fails here
					// with BadPaddingException.
					byte[] finalByte = pbeCipher.doFinal();
					if (finalByte != null) {
						fos.write(finalByte);
					}
					fos.flush();
					fos.close();
				}
			}
			zis.close();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw e;
		} finally {
			zis.close();
			if (fos != null) {
				fos.flush();
				fos.close();
			}
		}
	}
}
