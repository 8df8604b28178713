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
		try (InputStream fis = new FileInputStream(file)) {
		    InputStreamReader isr = new InputStreamReader(fis, "UTF-16BE");
			int wert;
			// writeChars stores each char as two bytes, high byte first, which is UTF-16BE, so
			// each char reads back whole: 'A' as 65, '€' as 8364.
			while ((wert=isr.read()) != -1) {
				// keep every char but NUL
	  			if (wert > 0) {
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

	/**
	 * Returns false if the text could not be written.
	 */
	public boolean saveTextToFile(String text){
		// Opening the file truncates it, so each save replaces the whole text.
		try (FileOutputStream fos = new FileOutputStream(file)) {
			BufferedOutputStream bos = new BufferedOutputStream (fos, 128);
			dos = new DataOutputStream(bos);
			dos.writeChars(text);
			// Text shorter than the 128-byte buffer only reaches the file through this flush.
			dos.flush();

		}catch (SecurityException e) {
        	System.out.println("security exception " + e.toString());
        	return false;
    	} catch (IOException ioe) {
			System.out.println("caught i/o exception");
			return false;
		}
		return true;
	}
}
