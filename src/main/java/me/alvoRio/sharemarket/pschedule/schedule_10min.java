/*
 * Measures how one material's share file changes over ten minutes. It reads the first two lines,
 * sleeps, then reads the file again and rewrites it with the current first line, the change in
 * that count, the ratio of the second lines, and the unchanged lines four and five. Each thread
 * does this once.
 */
package me.alvoRio.sharemarket.pschedule;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class schedule_10min implements Runnable {

	/**
	 * This is shared by all instances. Set it before constructing each instance, because the field
	 * initializer copies it at that moment.
	 */
	public static int naechstesmaterial = 0;
	// Taken from naechstesmaterial when the thread is created, so the thread keeps its own material
	private final int material = naechstesmaterial;
	
	@Override
	public void run() {
		try {
			BufferedReader br = new BufferedReader(new FileReader("plugins/sharemarket/" + material + "share.txt"));
			String line1 = br.readLine();
			String line2 = br.readLine();
			
			br.close();
			
			Thread.sleep(10*1000*60);
			
			
			BufferedReader bs = new BufferedReader(new FileReader("plugins/sharemarket/" + material + "share.txt"));
			String newline1 = bs.readLine();
			String newline2 = bs.readLine();
			// The old third line is read and dropped; the new ratio takes its place.
			bs.readLine();
			String line4 = bs.readLine();
			String line5= bs.readLine();
			
			bs.close();
			
			int rohvorher = Integer.parseInt(line1);
			double vor10_2 = Double.parseDouble(line2);
			// avoid dividing by zero below
			if(vor10_2 == 0) {
				vor10_2 = 1;}
			
			int rohnachher = Integer.parseInt(newline1);
			double nach10_2 = Double.parseDouble(newline2);
			
			
			PrintWriter bw = new PrintWriter(new FileWriter("plugins/sharemarket/" + material + "share.txt"));
			bw.println(newline1);
			// For example, a first line of 100 before and 130 after writes 30. A second line of
			// 4.0 then 6.0 makes the ratio 1.5.
			bw.println(rohnachher - rohvorher);
			bw.println(nach10_2 / vor10_2);
			bw.println(line4);
			bw.println(line5);
			bw.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		
	}


}
