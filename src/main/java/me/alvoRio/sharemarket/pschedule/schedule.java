/*
 * Runs forever. Each round recomputes a value for six fixed ids, stores each one through
 * Speichern.line5 under the same id, waits ten minutes, then pays out dividends.
 */
package me.alvoRio.sharemarket.pschedule;

import java.io.IOException;

import me.alvoRio.sharemarket.SpeichernLaden.Speichern;
import me.alvoRio.sharemarket.berechnungen.Aktienberechnung;
import me.alvoRio.sharemarket.berechnungen.dividende;

public class schedule implements Runnable {


	@Override
	public void run() {
		while(true){
			// If one id throws an IOException, the remaining ids are skipped for that round.
			try {
				Speichern.line5((Aktienberechnung.aktienbrechnung(16)), 16);
				Speichern.line5((Aktienberechnung.aktienbrechnung(17)), 17);
				Speichern.line5((Aktienberechnung.aktienbrechnung(21)), 21);
				Speichern.line5((Aktienberechnung.aktienbrechnung(56)), 56);
				Speichern.line5((Aktienberechnung.aktienbrechnung(129)), 129);
				Speichern.line5((Aktienberechnung.aktienbrechnung(296)), 296);
			} catch (IOException e) {
				e.printStackTrace();
			}
		
			try {
				// 10*1000*60 ms is ten minutes. An interrupt is only printed, so the loop keeps
				// going.
				Thread.sleep(10*1000*60);
			
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// Dividends are paid after the pause, so the first calculations happen before the
			// first payout.
			dividende.ausgabedividende();
		}
		
	}
	

}
