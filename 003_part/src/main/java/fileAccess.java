import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class fileAccess{
	File file;
	DataOutputStream dos;
	DataInputStream dis;

	public fileAccess(File file) {
		this.file=file;
	}
	/**
	 * Returns "" for an empty file, and the text read so far if reading fails.
	 */
	public String readTextFromFile(){
		String text = "";
		try {
			InputStream fis = new FileInputStream(file);
		    InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
			int wert;
			// writeChars stores each char as two bytes, high byte first, so 'A' reads back as 0
			// then 65. The zero is dropped and 65 kept.
			while ((wert=isr.read()) != -1) {
				// keep every value in 1..255, dropping only the zero bytes
	  			if (wert > 0 && wert < 256) {
					char ch = (char) wert;
					String hilf=String.valueOf(ch);
					text=text + hilf;
				}
			}
			return text;
		} catch (SecurityException e) {
				System.out.println("security exception");
		} catch (IOException ioe) {
				System.out.println("caught i/o exception");
		}
	return text;
    }

	public void saveTextToFile(String text){
		try {
			FileOutputStream fos = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream (new FileOutputStream(file), 128);
			// Opening the file truncates it, so each save replaces the whole text.
			dos = new DataOutputStream(new BufferedOutputStream (new FileOutputStream(file), 128));
			dos.writeChars(text);
			// Text shorter than the 128-byte buffer only reaches the file through this flush.
			dos.flush();

		}catch (SecurityException e) {
        	System.out.println("security exception " + e.toString());
    	} catch (IOException ioe) {
			System.out.println("caught i/o exception");
		}
	}
}
