/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding. The key is built from the
 * key string's bytes, and a fixed IV makes the two directions match. encrypt turns the cipher
 * bytes into uppercase hex through bytesToHex, and decrypt reverses this with hexToBytes before
 * deciphering. Every string-to-byte conversion uses the platform default charset.
 */
package com.cj.mobile.fitnessforall.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtil {
	
	public static final String TRANSFORMATION="DES/CBC/PKCS5Padding";
	
	
	public static String encrypt(String securekey,String plainText){
		if(plainText==null)return null;
		try
		{
			// DESKeySpec reads the first 8 key bytes and throws InvalidKeyException if there are
			// fewer; that exception is caught here and the method returns null.
			DESKeySpec dks = new DESKeySpec(securekey.getBytes());
			SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = skf.generateSecret(dks);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);

			IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

			byte[] message = cipher.doFinal(plainText.getBytes());
			return bytesToHex(message);

		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	@SuppressWarnings("deprecation")

	public static String decrypt(String securekey, String text){
		if(text==null)return null;
		try
		{
			DESKeySpec dks = new DESKeySpec(securekey.getBytes());
			SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = skf.generateSecret(dks);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);

			IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
			cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);

			// Any failure, including hex of odd length, returns the input text unchanged rather
			// than null.
			byte[] results = cipher.doFinal(hexToBytes(text.getBytes()));

			return new String(results);

		}catch(Exception e){
			e.printStackTrace();
			return text;
		}
	}


	private static String bytesToHex(byte[] data)
	{
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; data != null && i < data.length; i++)
		{
			// Masking with 0xFF avoids sign extension: byte -1 becomes 255, written as "ff", while
			// 10 becomes "a" and is padded to "0a".
			int v = data[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2)
			{
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString().toUpperCase();
	}
	
	private static byte[] hexToBytes(byte[] data)
	{
		if (data.length % 2 != 0)
		{
			throw new IllegalArgumentException();
		}
		byte[] out = new byte[data.length / 2];
		for (int n = 0; n < data.length; n += 2)
		{
			// Each pair of hex characters becomes one byte: "FF" parses to 255, and the cast turns
			// it into -1.
			String item = new String(data,n,2);
			out[n / 2] = (byte) Integer.parseInt(item, 16);
		}

		return out;
	}
}
